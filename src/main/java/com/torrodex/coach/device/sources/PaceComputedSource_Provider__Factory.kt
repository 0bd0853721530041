/*
 * Toothpick factory for PaceComputedSource.Provider. Each annotation check returns false, so this
 * factory neither scopes nor caches what it builds.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `PaceComputedSource$Provider__Factory` : Factory<PaceComputedSource.Provider> {

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): PaceComputedSource.Provider {
        // The target scope is the scope that asked, so the wrapped PaceComputedSource is resolved
        // from the caller's own scope.
        val targetScope = getTargetScope(scope)
        return PaceComputedSource.Provider(targetScope.getInstance(PaceComputedSource::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
