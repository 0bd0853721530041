/*
 * Creates an AveragePaceComputedSource.Provider around the AveragePaceComputedSource that the
 * requesting scope resolves, anew on each call. The five annotation checks all answer false, so
 * the Provider is tied to no scope and is neither a singleton nor releasable; only createInstance
 * and getTargetScope carry behaviour.
 */
package com.torrodex.coach.device.sources.avg

import toothpick.Factory
import toothpick.Scope

class `AveragePaceComputedSource$Provider__Factory` : Factory<AveragePaceComputedSource.Provider> {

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

    override fun createInstance(scope: Scope): AveragePaceComputedSource.Provider {
        // The target scope is the requesting scope, so the wrapped AveragePaceComputedSource comes from
        // whatever that scope binds.
        val targetScope = getTargetScope(scope)
        return AveragePaceComputedSource.Provider(targetScope.getInstance(AveragePaceComputedSource::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
