/*
 * Creates AutopausePreferenceController for Toothpick from a Context resolved in the requested
 * scope. The flag methods all return false, so no scope, singleton or releasable annotation is
 * reported for the class, and getTargetScope keeps resolution in the scope it was given.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `AutopausePreferenceController$$Factory` : Factory<AutopausePreferenceController> {
    override fun createInstance(scope: Scope): AutopausePreferenceController {
        // getTargetScope returns the scope unchanged, so this lookup runs in the caller's scope.
        return AutopausePreferenceController(getTargetScope(scope).getInstance(Context::class.java))
    }

    public override fun hasScopeAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
