/*
 * Builds VocalFrequencyPreferenceController instances for Toothpick by resolving a Context from
 * the scope it is given and passing it to the constructor.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `VocalFrequencyPreferenceController$$Factory` : Factory<VocalFrequencyPreferenceController> {
    /**
     * Resolution happens in the caller's own scope, not a parent or named scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Each of the five annotation checks answers false, declaring no scope, singleton or
     * releasable annotation for the controller.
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

    override fun createInstance(scope: Scope): VocalFrequencyPreferenceController {
        val instance = getTargetScope(scope).getInstance(Context::class.java)
        return VocalFrequencyPreferenceController(instance)
    }
}
