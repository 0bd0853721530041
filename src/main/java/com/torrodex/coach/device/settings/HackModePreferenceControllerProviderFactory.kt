/*
 * Builds HackModePreferenceController.Provider for Toothpick by resolving the controller from the
 * same scope and wrapping it.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `HackModePreferenceController$Provider$$Factory` : Factory<HackModePreferenceController.Provider> {
    override fun createInstance(scope: Scope): HackModePreferenceController.Provider {
        // The scope's own binding for the controller class decides which instance gets wrapped.
        return HackModePreferenceController.Provider(
            instance = getTargetScope(scope).getInstance(HackModePreferenceController::class.java)
        )
    }

    /**
     * All flags are false, so the wrapper is declared unscoped, not singleton and not releasable.
     */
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
