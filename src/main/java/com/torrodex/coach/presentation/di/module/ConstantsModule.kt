/*
 * Toothpick module that binds the dashboard countdown limits as two PrimitiveWrapper instances,
 * told apart only by name qualifiers.
 */
package com.torrodex.coach.presentation.di.module

import com.torrodex.coach.domain.di.PrimitiveWrapper
import com.torrodex.coach.domain.di.qualifier.MaximumCountdownValue
import com.torrodex.coach.domain.di.qualifier.MinimumCountdownValue
import toothpick.config.Module

class ConstantsModule : Module() {

    companion object {
        private const val DASHBOARD_COUNTDOWN_MIN = 3
        private const val DASHBOARD_COUNTDOWN_MAX = 15
    }

    /**
     * Both bindings share the PrimitiveWrapper type, so the MinimumCountdownValue or
     * MaximumCountdownValue qualifier alone decides whether an injection point receives 3 or 15.
     */
    init {
        bind(PrimitiveWrapper::class.java)
            .withName(MinimumCountdownValue::class.java)
            .toInstance(PrimitiveWrapper(DASHBOARD_COUNTDOWN_MIN))

        bind(PrimitiveWrapper::class.java)
            .withName(MaximumCountdownValue::class.java)
            .toInstance(PrimitiveWrapper(DASHBOARD_COUNTDOWN_MAX))
    }
}
