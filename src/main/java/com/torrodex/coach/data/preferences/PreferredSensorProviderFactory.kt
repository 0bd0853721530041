/*
 * Builds PreferredSensor.Provider for Toothpick by asking the given scope for a PreferredSensor
 * and wrapping it. It reports no scope, singleton or releasable annotation, and getTargetScope
 * returns the scope passed in, so the lookup happens there.
 */
package com.torrodex.coach.data.preferences

import toothpick.Factory
import toothpick.Scope

class `PreferredSensor$Provider$$Factory` : Factory<PreferredSensor.Provider> {
    override fun createInstance(scope: Scope): PreferredSensor.Provider {
        return getTargetScope(scope).let { PreferredSensor.Provider(it.getInstance(PreferredSensor::class.java)) }
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun getTargetScope(parentScope: Scope): Scope = parentScope
}
