/*
 * Creates CoachingMediaSavedSessionProviderImplementation.Provider by resolving the implementation
 * from the requested scope and wrapping it. The lookup goes through the scope's binding, so
 * whether the wrapped implementation is new or shared depends on that binding. The flag methods
 * all return false, matching the implementation's factory.
 */
package com.torrodex.coach.device.settings

import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `CoachingMediaSavedSessionProviderImplementation$Provider$$Factory` : Factory<CoachingMediaSavedSessionProviderImplementation.Provider> {
    override fun createInstance(scope: Scope): CoachingMediaSavedSessionProviderImplementation.Provider {
        // The lookup stays in the given scope because getTargetScope returns it unchanged.
        return CoachingMediaSavedSessionProviderImplementation.Provider(getTargetScope(scope).getInstance(CoachingMediaSavedSessionProviderImplementation::class.java) as CoachingMediaSavedSessionProviderImplementation)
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
