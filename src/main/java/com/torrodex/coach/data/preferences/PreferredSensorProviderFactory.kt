package com.torrodex.coach.data.preferences

import toothpick.Factory
import toothpick.Scope

class `PreferredSensor$Provider$$Factory` : Factory<PreferredSensor.Provider> {
    override fun createInstance(scope: Scope): PreferredSensor.Provider {
        // Wraps the PreferredSensor obtained from the same scope that requested this Provider.
        return getTargetScope(scope).let { PreferredSensor.Provider(it.getInstance(PreferredSensor::class.java)) }
    }

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun getTargetScope(parentScope: Scope): Scope = parentScope
}
