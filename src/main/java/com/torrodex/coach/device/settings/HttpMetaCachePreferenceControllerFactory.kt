/*
 * Builds HttpMetaCachePreferenceController for Toothpick with the Context found in the requesting
 * scope.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `HttpMetaCachePreferenceController$$Factory` : Factory<HttpMetaCachePreferenceController> {
    /**
     * The methods synchronize on their own instance, so any two controllers built here hold
     * separate locks.
     */
    override fun createInstance(scope: Scope): HttpMetaCachePreferenceController {
        return HttpMetaCachePreferenceController(
            context = getTargetScope(scope).getInstance(Context::class.java)
        )
    }

    /**
     * Each annotation flag returns false, which declares the cache controller unscoped and neither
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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
