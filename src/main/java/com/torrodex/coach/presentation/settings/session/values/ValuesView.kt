/*
 * Values settings screen contract: whether the mode is automatic, the sport by id, the dashboard
 * values with their main-unlocked flag, whether customisation is enabled, and the metrics to
 * disable.
 */
package com.torrodex.coach.presentation.settings.session.values

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.presentation.common.base.BaseView

interface ValuesView : BaseView {

    fun showMode(isAuto: Boolean)

    fun showSportName(sportId: Int)

    fun showValues(values: DashboardSingleValue, mainUnlocked: Boolean)

    fun showCustomizationEnabled(enabled: Boolean)

    fun disableValues(values: List<Metric>)
}
