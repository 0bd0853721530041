/*
 * Holds the dashboard screen's state in observable holders that other code fills through setter
 * and request methods, and forwards each holder to a matching MainDashboardView method once a view
 * is attached. Each public setter or request method posts one value to one holder. attachView then
 * registers one observer per holder, so data flows from setter to holder to observer to view call.
 * Thirteen holders come from refreshableLiveData and five from singleEventOf. The presenter also
 * keeps currentActivity, which it never assigns itself, for callers to read through
 * requireCurrentActivity.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent
import com.torrodex.coach.articles.blepermission.BlePermissionViewModel
import com.torrodex.coach.articles.common.DashboardValueItem
import com.torrodex.coach.articles.dashboard9.DashboardButtonValue
import com.torrodex.coach.articles.dashboard9.DashboardTabConfiguration
import com.torrodex.coach.articles.errors2.ActivityProcessorError
import com.torrodex.coach.articles.dashboardimage.DashboardImage
import com.torrodex.coach.articles.location5.LocationViewModel
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.presentation.dashboard.view.PlayerView

class MainDashboardPresenter :
        BaseViewPresenter<MainDashboardView, DashboardMainPresenter>(),
        BlePermissionViewModel,
        LocationViewModel {

    /**
     * Each holder below is observed exactly once in attachView, so adding one needs a matching
     * observer there and a target method in MainDashboardView.
     */
    private val image = refreshableLiveData<DashboardImage>()
    private val refreshRequest = refreshableLiveData<Any>()
    private val playing = refreshableLiveData<Boolean>()
    private val tabs = refreshableLiveData<DashboardTabConfiguration>()
    private val mainMetric = refreshableLiveData<DashboardValueItem>()
    private val warnings = refreshableLiveData<DashboardEvent>()
    private val screenLock = refreshableLiveData<Boolean>()
    private val secondaryMetric = refreshableLiveData<DashboardValueItem>()
    private val coachingTitle = refreshableLiveData<String>()
    private val mainButton = refreshableLiveData<DashboardButtonValue>()
    private val skippable = refreshableLiveData<Boolean>()
    private val countdown = singleEventOf<Int>()
    private val restartRequest = singleEventOf<Any>()
    private val finishRequest = singleEventOf<Any>()
    /**
     * Pairs the player config with the playing flag so both reach showPlayerState in a single
     * post; attachView splits the pair again.
     */
    private val playerState = refreshableLiveData<Pair<PlayerView.Config2, Boolean>>()

    private val landscapeButtonVisible = refreshableLiveData<Boolean>()

    private val batteryOptimisationMessage = singleEventOf<Pair<Boolean, DashboardBannerType>>()

    private val processingError = singleEventOf<ActivityProcessorError>()

    /**
     * Assigned only from outside this class and stays null until a caller sets it.
     */
    var currentActivity: DCActivity? = null

    /**
     * Returns currentActivity when it is set; if it is still null, it throws IllegalStateException
     * instead of returning null.
     */
    fun requireCurrentActivity():DCActivity {
        return currentActivity ?: throw IllegalStateException("There is no currentActivity")
    }

    fun requestFinish(){
        // PermissionDefaults is only a marker payload: the finish observer ignores the value and
        // just calls view.onFinish().
        finishRequest.postValue(PermissionDefaults)
    }

    fun stopPlaying() {
        playing.postValue(false)
    }

    fun requestRefresh() {
        // Observers never read the posted value; they react only to the post itself, so a fresh
        // Any() is enough to trigger view.onRefresh().
        refreshRequest.postValue(Any())
    }

    fun setSkippableState(enabled: Boolean) {
        skippable.postValue(enabled)
    }

    fun setBatteryOptimisationMessage(visible: Boolean, source: DashboardBannerType) {
        batteryOptimisationMessage.postValue(visible to source)
    }

    fun setProcessingError(error: ActivityProcessorError) {
        processingError.postValue(error)
    }

    fun setCoachingTitle(title: String) {
        coachingTitle.postValue(title)
    }

    fun setMainMetric(mainValue: DashboardValueItem) {
        mainMetric.postValue(mainValue)
    }

    fun setSecondaryMetric(secondaryValue: DashboardValueItem) {
        secondaryMetric.postValue(secondaryValue)
    }

    fun updateCountdown(value: Int) {
        logger.info("showCountdown called, value: $value")
        countdown.postValue(value)
    }

    fun setImage(image: DashboardImage) {
        this.image.postValue(image)
    }

    fun startPlaying() {
        playing.postValue(true)
    }

    fun postWarning(event: DashboardEvent) {
        warnings.postValue(event)
    }

    fun setTabs(tabs: DashboardTabConfiguration) {
        this.tabs.postValue(tabs)
    }

    fun requestRestart() {
        // As with requestFinish, the payload is ignored and the observer only calls
        // view.onRestart().
        restartRequest.postValue(PermissionDefaults)
    }

    fun setPlayerState(state: PlayerView.Config2, isPlaying: Boolean) {
        playerState.postValue(state to isPlaying)
    }

    fun setLandscapeButtonVisible(visible: Boolean) {
        landscapeButtonVisible.postValue(visible)
    }

    fun setMainButton(value: DashboardButtonValue) {
        mainButton.postValue(value)
    }

    override fun proceed() {
    }

    override fun showLocationDisabled() {

    }

    fun setScreenLock(locked: Boolean) {
        screenLock.postValue(locked)
    }

    /**
     * The base class attaches the view first, and then every holder gets an observer with the view
     * passed as owner. A holder left out of this list would never reach the screen.
     */
    override fun attachView(view: MainDashboardView) {
        super.attachView(view)

        tabs.observeLogged(view, view::updateTabAdapter)
        image.observeLogged(view, view::showDashboardImage)
        refreshRequest.observeLogged(view) { view.onRefresh() }
        // One boolean holder drives two view methods, with true calling startPlayback and false
        // calling stopPlayback; startPlaying and stopPlaying are its only writers.
        playing.observeLogged(view) { if (it) view.startPlayback() else view.stopPlayback() }
        mainButton.observeLogged(view, view::updateMainButton)
        mainMetric.observeLogged(view, view::showMainMetricText)
        warnings.observeLogged(view, view::showWarning)
        screenLock.observeLogged(view, view::acquireScreenLock)
        skippable.observeLogged(view, view::setSkippable)
        coachingTitle.observeLogged(view, view::showCoachingStateTitle)
        secondaryMetric.observeLogged(view, view::showSecondaryMetricText)
        countdown.observeLogged(view, view::showCountdown)
        restartRequest.observeLogged(view) { view.onRestart() }
        playerState.observeLogged(view) {
            // Splits the pair posted by setPlayerState back into the player config and the playing
            // flag.
            val (state, isPlaying) = it
            view.showPlayerState(state, isPlaying)
        }
        finishRequest.observeLogged(view) { view.onFinish() }
        processingError.observeLogged(view, view::debugActivityProcessing)
        landscapeButtonVisible.observeLogged(view, view::changeLandscapeButtonVisibility)
        batteryOptimisationMessage.observeLogged(view, view::showBatteryOptimisationSystemMessage)
    }
}
