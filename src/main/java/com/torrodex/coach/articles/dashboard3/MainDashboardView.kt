/*
 * Declares the calls MainDashboardPresenter makes on the dashboard screen. Each method is the
 * target of exactly one presenter holder, so an implementation receives state updates, one-off
 * events such as countdown, restart and finish, and processing errors.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent
import com.torrodex.coach.articles.common.DashboardValueItem
import com.torrodex.coach.articles.dashboard9.DashboardButtonValue
import com.torrodex.coach.articles.dashboard9.DashboardTabConfiguration
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.dashboardimage.DashboardImage
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.presentation.dashboard.view.PlayerView

interface MainDashboardView : ScreenView {

    fun debugActivityProcessing(value: ActivityProcessorError)

    fun setSkippable(isSkippable: Boolean)

    /**
     * The presenter picks between startPlayback and stopPlayback from a single boolean, so only
     * one of them is called per posted value.
     */
    fun startPlayback()

    fun showDashboardImage(image: DashboardImage)

    fun onFinish()

    fun stopPlayback()

    /**
     * Receives the pair from setBatteryOptimisationMessage, with the visibility flag first and the
     * banner source second.
     */
    fun showBatteryOptimisationSystemMessage(message: Pair<Boolean, DashboardBannerType>)

    fun changeLandscapeButtonVisibility(visible: Boolean)

    fun showMainMetricText(formatted: DashboardValueItem)

    fun showSecondaryMetricText(formatted: DashboardValueItem)

    fun showWarning(value: DashboardEvent)

    fun updateTabAdapter(tabs: DashboardTabConfiguration)

    fun showPlayerState(playerState: PlayerView.Config2, playing: Boolean)

    fun showCountdown(value: Int)

    fun updateMainButton(button: DashboardButtonValue)

    fun onRestart()

    fun onRefresh()

    fun showCoachingStateTitle(value: String)

    /**
     * Receives whatever setScreenLock posted, including false, so it is also called when the lock
     * should be released.
     */
    fun acquireScreenLock(locked: Boolean)
}
