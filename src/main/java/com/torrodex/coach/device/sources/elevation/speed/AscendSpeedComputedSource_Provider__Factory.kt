/*
 * Builds AscendSpeedComputedSource.Provider for Toothpick by fetching the source instance from the
 * given scope and wrapping it. getTargetScope returns the caller's scope unchanged, and every
 * annotation query returns false, so no singleton, scope or releasable behaviour is reported for
 * the provider.
 */
package com.torrodex.coach.device.sources.elevation.speed

import toothpick.Factory
import toothpick.Scope

class `AscendSpeedComputedSource$Provider__Factory` : Factory<AscendSpeedComputedSource.Provider> {

    override fun createInstance(scope: Scope): AscendSpeedComputedSource.Provider {
        val targetScope = getTargetScope(scope)
        return AscendSpeedComputedSource.Provider(targetScope.getInstance(com.torrodex.coach.device.sources.elevation.speed.AscendSpeedComputedSource::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
