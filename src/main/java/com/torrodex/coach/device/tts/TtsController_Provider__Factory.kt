/*
 * Builds TtsController.Provider instances for the toothpick injector by fetching a TtsController
 * from the scope it is given and wrapping it. Every annotation check returns false, so the factory
 * declares no scope, singleton or releasable behaviour, and the target scope is always the scope
 * passed in.
 */
package com.torrodex.coach.device.tts

import toothpick.Factory
import toothpick.Scope

internal class `TtsController$Provider__Factory` : Factory<TtsController.Provider> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): TtsController.Provider {
        val target = getTargetScope(scope)
        // Whether this returns a shared or a new controller depends on the scope's own binding for
        // TtsController.
        val controller = target.getInstance(TtsController::class.java)
        return TtsController.Provider(controller)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
