/*
 * View contract for the lap list: receives the laps to display.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps

import com.torrodex.coach.domain.entities.Lap
import com.torrodex.coach.presentation.common.base.BaseView

interface LapsView : BaseView {

  fun showLaps(laps: List<Lap>)

}
