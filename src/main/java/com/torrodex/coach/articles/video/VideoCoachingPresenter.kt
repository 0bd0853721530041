/*
 * Drives the video part of a coaching screen, turning interactor streams into playback state and
 * player commands for the view model. Nothing is listened to until the session stream completes;
 * then three streams are subscribed. Media URLs become a fresh PlaybackState that is pushed to the
 * view model. Pause events clear that state and send PAUSE, and activity status changes map to
 * PLAY, PAUSE or STOP. The fields status, playing, playbackState and retryState are shared by
 * these handlers and the public methods, and every stream error releases video focus, posts a
 * media error and passes the error to the handler.
 */
package com.torrodex.coach.articles.video

import android.net.Uri
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.alerts.LandscapeButtonVisibility
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.articles.coaching8.CoachingStatusBus
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.playback.PlayerCommand
import com.torrodex.coach.articles.playback.PlaybackState
import com.torrodex.coach.articles.playback.RetryState
import com.torrodex.coach.articles.dashboard11.SessionStateHolder
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

class VideoCoachingPresenter (
    private val metaInteractor: SessionStateHolder,
    private val viewModel: VideoCoachingViewModel,
    private val coachingStatusBus: CoachingStatusBus,
    private val dashboardToolbarMainBus: LandscapeButtonVisibility,
    private val dashboardCoachingInteractor: DashboardCoachingInteractor,
    private val schedulers:  SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
): ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Starts as CREATED and is changed only by the status stream; new media picks its
     * playWhenReady from it.
     */
    private var status = DCActivityStatus.CREATED
    /**
     * Set true by each media URL and false by each pause; it gates PLAY on STARTED, the resend on
     * reattach, and retries.
     */
    private var playing = false

    private var playbackState = PlaybackState()
    /**
     * Replaced with the current URL and a count of 0 on each new media URL, so every URL gets a
     * fresh retry budget.
     */
    private var retryState = RetryState()

    private val autoPlayAllowed = false

    /**
     * True only while the status is STARTED and a URL has arrived since the last pause.
     */
    val isActivelyPlaying get() = status.isStarted() && playing

    init {
        errorHandler.initialize(viewModel, logger)
    }

    private fun DCActivityStatus.isStarted() = this == DCActivityStatus.STARTED

    override fun isDispatchEnabled() = autoPlayAllowed

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // ignoreElements drops every emitted session, so listenMediaEvents runs only when
        // observeSessions completes; if it errors, the media streams are never subscribed.
        addToDisposables(metaInteractor.observeSessions().ignoreElements().subscribeOn(schedulers.main)
            .subscribe({ listenMediaEvents() },  { errorHandler.reportUnexpected(it, "onPresenterCreated") }))
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Re-delivers the last state after the view is reattached, but only while media is
        // playing.
        if (playing) viewModel.setPlaybackState(playbackState)
    }

    private fun listenMediaEvents() {
        addToDisposables(this.dashboardCoachingInteractor.mediaUrlStream()
            .map { Uri.parse(it) }
            .subscribeOn(schedulers.main)
            .subscribe({
                playing = true
                // Position starts at 0, and playWhenReady mirrors the current status; for example,
                // a URL arriving while PAUSED yields playWhenReady false until a later STARTED
                // sends PLAY.
                playbackState = PlaybackState(it, 0, status.isStarted())
                viewModel.setPlaybackState(playbackState)
                updateMediaUri(it)
                retryState = RetryState(playbackState.url, 0)
            },  {
                releaseVideoFocus()
                viewModel.setMediaError()
                errorHandler.handle(it, "listen video events")
            }))

        addToDisposables(this.dashboardCoachingInteractor.pauseStream().subscribeOn(schedulers.main)
            .subscribe({
                playing = false
                // The state goes back to defaults, and because playing is now false, reattaching
                // does not resend it.
                resetPlaybackState()
                viewModel.sendPlayerCommand(PlayerCommand.PAUSE) }) {
            releaseVideoFocus()
            viewModel.setMediaError()
            errorHandler.handle(it, "listen image events")
        })

        addToDisposables(this.dashboardCoachingInteractor.statusStream().subscribeOn(schedulers.main)
            .subscribe({
                status = it
                // STARTED plays only if a URL has arrived; paused-like and pre-start states pause;
                // STOPPED, CANCELLED and any other status stop.
                when (it) {
                    DCActivityStatus.STARTED -> { if (playing) { viewModel.sendPlayerCommand(PlayerCommand.PLAY) } }
                    DCActivityStatus.PAUSED, DCActivityStatus.AUTOPAUSED, DCActivityStatus.PRE_START_CHECKS_OK, DCActivityStatus.CREATED -> { viewModel.sendPlayerCommand(PlayerCommand.PAUSE) }
                    DCActivityStatus.STOPPED, DCActivityStatus.CANCELLED -> { viewModel.sendPlayerCommand(PlayerCommand.STOP) }
                    else -> viewModel.sendPlayerCommand(PlayerCommand.STOP)
                }
            }) {
                releaseVideoFocus()
                viewModel.setMediaError()
                errorHandler.handle(it, "observer status error")
            })
    }

    /**
     * Emits the VIDEO page and makes the landscape button visible; every stream error calls it
     * before posting a media error.
     */
    fun releaseVideoFocus() {
        coachingStatusBus.emitPage(CoachingPage.VIDEO)
        dashboardToolbarMainBus.emitVisibility(true)
    }

    fun resetPlaybackState() {
        playbackState = PlaybackState()
    }

    private fun updateMediaUri(uri: Uri) {
        playbackState = playbackState.copy(url = uri)
    }

    fun retryPlayback() {
        logger.info("video playback RETRY... state = {}", retryState)
        // Refused when nothing is playing or when RetryState, given 5, reports no retry left.
        if (!playing || !retryState.isRetryAvailable(5)) {
            logger.warn("retry NOT allowed")
            return
        }
        // The count rises before the current state is re-posted, so the view reloads with the last
        // stored position and flag.
        retryState = retryState.copy(retryCount = retryState.retryCount + 1)
        viewModel.setPlaybackState(playbackState)
    }

    /**
     * Stores the position so later resends of the state, on reattach or retry, resume from it.
     */
    fun setPlaybackPosition(position: Long) { playbackState = playbackState.copy(position = position) }

    /**
     * Stores playWhenReady the same way, so a resend keeps the last play or pause intent.
     */
    fun setPlaybackFlag(flag: Boolean) { playbackState = playbackState.copy(playWhenReady = flag) }
}
