/*
 * Builds an ElevationComputedSource.Provider for Toothpick by resolving an ElevationComputedSource
 * from the target scope and wrapping it. Every annotation flag returns false, so no scope,
 * singleton or releasable handling is declared for the provider.
 */
package com.torrodex.coach.device.sources.elevation

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the binary name of the nested Provider class
@Suppress("ClassName")
class `ElevationComputedSource$Provider__Factory` : Factory<ElevationComputedSource.Provider> {
    override fun createInstance(scope: Scope): ElevationComputedSource.Provider {
        return ElevationComputedSource.Provider(getTargetScope(scope).getInstance(ElevationComputedSource::class.java))
    }

    /**
     * The target scope is the caller's own scope, returned unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
