/*
 * Builds PerformancePreferenceController.Provider for Toothpick by resolving the controller from
 * the same scope and wrapping it.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `PerformancePreferenceController$Provider$$Factory` : Factory<PerformancePreferenceController.Provider> {
    override fun createInstance(scope: Scope): PerformancePreferenceController.Provider {
        // The scope's binding for the controller class decides which instance ends up inside the
        // wrapper.
        return PerformancePreferenceController.Provider(
            instance = getTargetScope(scope).getInstance(PerformancePreferenceController::class.java)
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
