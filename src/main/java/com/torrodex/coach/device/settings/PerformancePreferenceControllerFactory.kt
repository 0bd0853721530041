/*
 * Builds PerformancePreferenceController for Toothpick with the Context found in the requesting
 * scope.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `PerformancePreferenceController$$Factory` : Factory<PerformancePreferenceController> {
    override fun createInstance(scope: Scope): PerformancePreferenceController {
        return PerformancePreferenceController(
            context = getTargetScope(scope).getInstance(Context::class.java)
        )
    }

    /**
     * Each annotation flag returns false, which declares the controller unscoped and neither
     * singleton nor releasable.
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

    /**
     * Returns the given scope unchanged, so the Context is resolved in the scope where the request
     * was made.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
