/*
 * Buffers the live dashboard state that DashboardMainPresenter produces and hands it to
 * DashboardMainView once bind attaches the view. Each setter posts to exactly one holder. bind
 * connects every holder to the matching view method, using the view as lifecycle owner. Two kinds
 * of holder are used: lastEventOf for state the view should show again, and singleEventOf for
 * one-off events such as hiding, the finish dialog and processing errors.
 */
package com.torrodex.coach.presentation.dashboard.main

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.activity.processing.model.ActivityProcessorError
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonValue
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTabConfiguration
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.base.livedata.SingleEventLiveDataWrapper
import com.torrodex.coach.presentation.dashboard.common.DashboardValueItem
import com.torrodex.coach.presentation.dashboard.main.events.DashboardEvent
import com.torrodex.coach.presentation.dashboard.main.image.DashboardImage
import com.torrodex.coach.presentation.dashboard.view.PlayerView
import com.torrodex.coach.presentation.extensions.Signal

/**
 * Carries the live dashboard's state to its view: what is last shown stays (screen lock, values,
 * tabs, player), what happens once is delivered once (countdown, go, dialogs, hiding).
 */
class DashboardMainViewModel : BaseViewModel<DashboardMainView, DashboardMainPresenter>() {

    /**
     * The explicit holder types let lastEventOf and singleEventOf infer their element types; every
     * holder is private, so only the methods below post to it.
     */
    private val screenLockSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val skippableSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val imageSource: LiveDataWrapper<DashboardImage> = lastEventOf()
    private val warningSource: LiveDataWrapper<DashboardEvent> = lastEventOf()
    private val landscapeButtonSource: LiveDataWrapper<Boolean> = lastEventOf()
    /**
     * One Boolean holder serves both showPauseView (true) and hidePauseView (false); bind splits
     * it back into the two view calls.
     */
    private val pauseViewSource: LiveDataWrapper<Boolean> = lastEventOf()
    private val mainMetricSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val secondaryMetricSource: LiveDataWrapper<DashboardValueItem> = lastEventOf()
    private val mainButtonSource: LiveDataWrapper<DashboardButtonValue> = lastEventOf()
    private val tabsSource: LiveDataWrapper<DashboardTabConfiguration> = lastEventOf()
    private val coachingTitleSource: LiveDataWrapper<String> = lastEventOf()
    /**
     * Player config and force flag travel as one Pair, so a single post updates both and the view
     * receives them in one call.
     */
    private val playerButtonSource: LiveDataWrapper<Pair<PlayerView.Config, Boolean>> = lastEventOf()
    /**
     * Signal-typed holders carry no data: the post itself is the event.
     */
    private val hideAdditionalViewsSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    /**
     * The Triple order is allowResuming, shortSession, recovery, matching showFinishDialog's
     * parameters and the destructuring in bind; changing the order in one place swaps the dialog's
     * flags.
     */
    private val finishDialogSource: SingleEventLiveDataWrapper<Triple<Boolean, Boolean, Boolean>> = singleEventOf()
    private val countdownSource: SingleEventLiveDataWrapper<Int> = singleEventOf()
    private val goSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val replayPlayerSource: SingleEventLiveDataWrapper<Signal> = singleEventOf()
    private val processingErrorSource: SingleEventLiveDataWrapper<ActivityProcessorError> = singleEventOf()

    fun acquireScreenLock(value: Boolean) = screenLockSource.postValue(value)
    fun setSkippable(isSkippable: Boolean) = skippableSource.postValue(isSkippable)
    fun showDashboardImage(image: DashboardImage) = imageSource.postValue(image)
    fun showWarning(event: DashboardEvent) = warningSource.postValue(event)
    fun changeLandscapeButtonVisibility(visible: Boolean) = landscapeButtonSource.postValue(visible)
    fun showPauseView() = pauseViewSource.postValue(true)
    fun hidePauseView() = pauseViewSource.postValue(false)
    fun hideDashboardAdditionalViews() = hideAdditionalViewsSource.postValue(Signal)
    fun showMainMetricText(value: DashboardValueItem) = mainMetricSource.postValue(value)
    fun showSecondaryMetricText(value: DashboardValueItem) = secondaryMetricSource.postValue(value)
    fun updateMainButton(value: DashboardButtonValue) = mainButtonSource.postValue(value)
    fun updateTabAdapter(tabs: DashboardTabConfiguration) = tabsSource.postValue(tabs)
    fun showFinishDialog(allowResuming: Boolean, shortSession: Boolean, recovery: Boolean) =
        finishDialogSource.postValue(Triple(allowResuming, shortSession, recovery))
    fun showCoachingStateTitle(title: String) = coachingTitleSource.postValue(title)
    fun showCountdown(value: Int) = countdownSource.postValue(value)
    fun showGo() = goSource.postValue(Signal)
    fun replayPlayerAnimation() = replayPlayerSource.postValue(Signal)
    fun showPlayerButton(state: PlayerView.Config, force: Boolean) = playerButtonSource.postValue(state to force)
    fun debugActivityProcessing(error: ActivityProcessorError) = processingErrorSource.postValue(error)

    override fun bind(view: DashboardMainView) {
        super.bind(view)
        // The cast requires the view to be a LifecycleOwner; a view that isn't one makes bind
        // throw ClassCastException.
        val owner = view as LifecycleOwner
        screenLockSource.observe(owner, view::acquireScreenLock)
        skippableSource.observe(owner, view::setSkippable)
        imageSource.observe(owner, view::showDashboardImage)
        warningSource.observe(owner, view::showWarning)
        landscapeButtonSource.observe(owner, view::changeLandscapeButtonVisibility)
        // true calls showPauseView and false calls hidePauseView.
        pauseViewSource.observe(owner) { if (it) view.showPauseView() else view.hidePauseView() }
        mainMetricSource.observe(owner, view::showMainMetricText)
        secondaryMetricSource.observe(owner, view::showSecondaryMetricText)
        mainButtonSource.observe(owner, view::updateMainButton)
        tabsSource.observe(owner, view::updateTabAdapter)
        coachingTitleSource.observe(owner, view::showCoachingStateTitle)
        // The Pair is destructured back into config and force in the order showPlayerButton built
        // it.
        playerButtonSource.observe(owner) { (state, force) -> view.showPlayerButton(state, force) }
        hideAdditionalViewsSource.observe(owner) { view.hideDashboardAdditionalViews() }
        // Destructures the Triple in the same order showFinishDialog built it.
        finishDialogSource.observe(owner) { (allowResuming, shortSession, recovery) ->
            view.showFinishDialog(allowResuming, shortSession, recovery)
        }
        countdownSource.observe(owner, view::showCountdown)
        goSource.observe(owner) { view.showGo() }
        replayPlayerSource.observe(owner) { view.replayPlayerAnimation() }
        processingErrorSource.observe(owner, view::debugActivityProcessing)
    }
}
