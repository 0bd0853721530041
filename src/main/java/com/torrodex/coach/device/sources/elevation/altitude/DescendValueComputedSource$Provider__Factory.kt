/*
 * Builds a DescendValueComputedSource.Provider for Toothpick by resolving a
 * DescendValueComputedSource from the target scope and wrapping it. Every annotation flag returns
 * false, so no scope, singleton or releasable handling is declared for the provider.
 */
package com.torrodex.coach.device.sources.elevation.altitude

import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by the binary name of the nested Provider class
@Suppress("ClassName")
class `DescendValueComputedSource$Provider__Factory` : Factory<DescendValueComputedSource.Provider> {
    override fun createInstance(scope: Scope): DescendValueComputedSource.Provider {
        return DescendValueComputedSource.Provider(
            getTargetScope(scope).getInstance(DescendValueComputedSource::class.java)
        )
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
