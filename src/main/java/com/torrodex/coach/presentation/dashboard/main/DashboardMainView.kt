/*
 * Declares the display operations the activity dashboard screen must provide, as an interface that
 * extends BaseView. They cover the screen lock and skip toggles, main and secondary metric text,
 * the tab set, pause and finish prompts, the countdown, the player button, and a hook for
 * activity-processing errors. It holds no state or logic; each implementer decides how a call is
 * rendered.
 */
package com.torrodex.coach.presentation.dashboard.main

import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonValue
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTabConfiguration
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImage
import com.torrodex.coach.presentation.dashboard.view.PlayerView

interface DashboardMainView : BaseView {

    /**
     * A single Boolean both takes and releases the lock, so undoing an earlier true means calling
     * this again with false.
     */
    fun acquireScreenLock(value: Boolean)
    fun setSkippable(isSkippable: Boolean)
    fun showDashboardImage(image: DashboardImage)
    fun showWarning(event: DashboardEvent)
    fun changeLandscapeButtonVisibility(visible: Boolean)

    fun showPauseView()
    fun hidePauseView()
    fun hideDashboardAdditionalViews()
    fun showMainMetricText(mainValue: DashboardValueItem)
    fun showSecondaryMetricText(secondaryValue: DashboardValueItem)
    fun updateMainButton(value: DashboardButtonValue)
    fun updateTabAdapter(tabs: DashboardTabConfiguration)
    /**
     * All three flags are passed through unchanged; this interface sets no rule about how they
     * combine.
     */
    fun showFinishDialog(allowResuming: Boolean, shortSession: Boolean, recovery: Boolean)
    fun showCoachingStateTitle(title: String)
    fun showCountdown(value: Int)
    fun showGo()
    fun replayPlayerAnimation()
    fun showPlayerButton(state: PlayerView.Config, force: Boolean)
    fun debugActivityProcessing(error: ActivityProcessorError)
}
