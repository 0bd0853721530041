/*
 * Builds an AveragePaceLastKmSource.Provider from the AveragePaceLastKmSource bound in the
 * requesting scope, one new Provider per createInstance call. Since every annotation check answers
 * false, the Provider belongs to no scope and is marked neither singleton nor releasable; only
 * createInstance and getTargetScope carry behaviour.
 */
package com.torrodex.coach.device.sources.avg.km

import toothpick.Factory
import toothpick.Scope

class `AveragePaceLastKmSource$Provider__Factory` : Factory<AveragePaceLastKmSource.Provider> {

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

    override fun createInstance(scope: Scope): AveragePaceLastKmSource.Provider {
        // The target scope is the requesting scope, so the wrapped AveragePaceLastKmSource comes from
        // whatever that scope binds.
        val targetScope = getTargetScope(scope)
        return AveragePaceLastKmSource.Provider(targetScope.getInstance(AveragePaceLastKmSource::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
