/*
 * Builds DeveloperOptionsPreferenceController for Toothpick, taking the Context from the scope it
 * is asked in.
 */
package com.torrodex.coach.device.settings

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `DeveloperOptionsPreferenceController$$Factory` : Factory<DeveloperOptionsPreferenceController> {
    override fun createInstance(scope: Scope): DeveloperOptionsPreferenceController {
        return DeveloperOptionsPreferenceController(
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
     * Dependencies are resolved in the same scope that was passed to createInstance.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
