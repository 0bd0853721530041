/*
 * Creates CoachingMediaSavedSessionProviderImplementation for Toothpick, passing in a Context
 * resolved from the requested scope. All five annotation flags return false, so the class reports
 * no scope, singleton or releasable annotation. getTargetScope hands back the scope it receives,
 * so resolution never moves to another scope.
 */
package com.torrodex.coach.device.settings

import android.content.Context
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `CoachingMediaSavedSessionProviderImplementation$$Factory` : Factory<CoachingMediaSavedSessionProviderImplementation> {
    override fun createInstance(scope: Scope): CoachingMediaSavedSessionProviderImplementation {
        // The Context is the constructor's only dependency.
        return CoachingMediaSavedSessionProviderImplementation(getTargetScope(scope).getInstance(Context::class.java))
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
