/*
 * Builds the controller's Provider wrapper for Toothpick by resolving a
 * VocalFrequencyPreferenceController from the given scope and handing it to the Provider
 * constructor.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `VocalFrequencyPreferenceController$Provider$$Factory` : Factory<VocalFrequencyPreferenceController.Provider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * As in the controller's factory, every annotation flag is false and the target scope is the
     * scope passed in.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): VocalFrequencyPreferenceController.Provider {
        // The controller is resolved from the same scope the Provider is requested from.
        val instance = getTargetScope(scope).getInstance(VocalFrequencyPreferenceController::class.java)
        return VocalFrequencyPreferenceController.Provider(instance)
    }
}
