/*
 * Creates a `DistanceComputedSource.Provider` by resolving a `DistanceComputedSource` from the
 * given scope and wrapping it. Every annotation flag returns false and the target scope is the
 * scope passed in, so any sharing of the instance depends on how the scope binds
 * `DistanceComputedSource`.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `DistanceComputedSource$Provider__Factory` : Factory<DistanceComputedSource.Provider> {
    override fun createInstance(scope: Scope): DistanceComputedSource.Provider {
        val targetScope = getTargetScope(scope)
        // The scope must be able to supply the named location source and the schedulers that
        // `DistanceComputedSource` needs.
        val parentInstance = targetScope.getInstance(com.torrodex.coach.device.sources.DistanceComputedSource::class.java)
        return DistanceComputedSource.Provider(parentInstance)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
