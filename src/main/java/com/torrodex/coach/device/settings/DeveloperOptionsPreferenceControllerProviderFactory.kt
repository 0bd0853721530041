/*
 * Builds the DeveloperOptionsPreferenceController.Provider wrapper for Toothpick by first
 * resolving the controller itself from the same scope.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

class `DeveloperOptionsPreferenceController$Provider$$Factory` : Factory<DeveloperOptionsPreferenceController.Provider> {
    /**
     * The scope is asked for the controller, so its own factory or binding decides which instance
     * gets wrapped.
     */
    override fun createInstance(scope: Scope): DeveloperOptionsPreferenceController.Provider {
        return DeveloperOptionsPreferenceController.Provider(
            instance = getTargetScope(scope).getInstance(DeveloperOptionsPreferenceController::class.java)
        )
    }

    /**
     * Every flag is false, so the wrapper is declared unscoped, not singleton and not releasable.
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
