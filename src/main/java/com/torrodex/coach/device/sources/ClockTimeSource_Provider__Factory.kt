/*
 * Creates a `ClockTimeSource.Provider` by resolving a `ClockTimeSource` from the given scope and
 * wrapping it. Every annotation flag returns false and the target scope is the scope passed in, so
 * there is no singleton, scope or releasable handling here.
 */
package com.torrodex.coach.device.sources

import toothpick.Factory
import toothpick.Scope

class `ClockTimeSource$Provider__Factory` : Factory<ClockTimeSource.Provider> {
    override fun createInstance(scope: Scope): ClockTimeSource.Provider {
        val targetScope = getTargetScope(scope)
        // A new `Provider` is built on each call, around whatever instance the scope returns.
        val parentInstance = targetScope.getInstance(com.torrodex.coach.device.sources.ClockTimeSource::class.java)
        return ClockTimeSource.Provider(parentInstance)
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
