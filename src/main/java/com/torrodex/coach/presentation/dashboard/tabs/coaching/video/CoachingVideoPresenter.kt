/*
 * Drives a coaching screen's video player from three domain streams once the dashboard meta
 * interactor has finished initializing: video URLs, image events and activity status, all observed
 * on the main scheduler. Video events start a new URL and image events end playback. Status events
 * become PAUSE, STOP or PLAY commands for the player. The position, play flag and URL are kept in
 * one PlaybackState. The view updates it through the setters, and it is sent again on retry and
 * when a view model attaches. Each stream error shows a media error on the coaching video page.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video

import android.net.Uri
import com.torrodex.coach.domain.boundaries.DashboardCoachingInteractor
import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.dashboard.main.events.DashboardToolbarMainBus
import com.torrodex.coach.articles.coaching8.CoachingPage
import com.torrodex.coach.presentation.dashboard.tabs.coaching.CoachingStatusBus
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model.PlaybackState
import com.torrodex.coach.articles.playback.PlaybackCommand as PlayerCommand
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model.RetryState
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class CoachingVideoPresenter @Inject constructor(
    private val metaProvider: DashboardMetaInteractor,
    private val viewModel: CoachingVideoViewModel,
    private val coachingStatusBus: CoachingStatusBus,
    private val dashboardToolbarMainBus: DashboardToolbarMainBus,
    private val dashboardCoachingInteractor: DashboardCoachingInteractor,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance: Boolean = false

    /**
     * True from a video event until the next image event. It gates retry, re-posting on reattach,
     * and the PLAY command.
     */
    private var videoInProgress = false
    /**
     * Starts as CREATED, so a video that arrives before any status event is posted with
     * playWhenReady false.
     */
    private var currentStatus = DCActivityStatus.CREATED
    private var playbackState = PlaybackState()
    /**
     * Each video event resets it to the new URL with a count of 0, so retries are counted per
     * video.
     */
    private var retryState = RetryState()

    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * True only when the last status was STARTED and a video is in progress.
     */
    fun statePlayable() = isPlayable(currentStatus) && videoInProgress

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The media listeners are subscribed only after initialization completes. If
        // initialization fails, the error goes to unexpected and no listener is ever subscribed.
        metaProvider
            .waitForInitialization()
            .ignoreElement()
            .observeOn(schedulers.main)
            .subscribe(
                { listenMediaEvents() },
                { errorHandler.unexpected(it, "onPresenterCreated") }
            ).unsubscribeOnDestroy()
    }

    /**
     * Also called on every stream error, so the page switches to VIDEO and the landscape button
     * shows even when the media failed.
     */
    fun onVideoFetched() {
        coachingStatusBus.setPage(CoachingPage.VIDEO)
        dashboardToolbarMainBus.changeLandscapeButtonVisibility(true)
    }

    fun retry() {
        log.info("video playback RETRY... state = {}", retryState)
        // A retry needs a video in progress and allowsRetry(5) to pass. Each accepted retry raises
        // retryCount by one and re-posts the saved state, position included.
        if (videoInProgress && retryState.allowsRetry(5)) {
            retryState = retryState.copy(retryCount = retryState.retryCount + 1)
            viewModel.showVideo(playbackState)
        } else {
            log.warn("retry NOT allowed")
        }
    }

    fun setCurrentPlaybackPosition(position: Long) {
        // copy keeps the URL and play flag, so only the position changes.
        playbackState = playbackState.copy(position = position)
    }

    fun clearPlaybackPosition() {
        playbackState = PlaybackState()
    }

    fun setPlaybackPositionPlaying(isPlaying: Boolean) {
        playbackState = playbackState.copy(playWhenReady = isPlaying)
    }

    private fun setCurrentVideoUri(uri: Uri?) {
        playbackState = playbackState.copy(url = uri ?: Uri.EMPTY)
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Re-posts the saved state so a newly attached view resumes at the stored position.
        // Nothing is posted while an image is shown.
        if (videoInProgress) viewModel.showVideo(playbackState)
    }

    private fun listenMediaEvents() {
        dashboardCoachingInteractor
            .getVideoEvents()
            .map { Uri.parse(it) }
            .observeOn(schedulers.main)
            .subscribe(
                { uri ->
                    videoInProgress = true
                    // A new video is posted at position 0, and that state is saved, so retry and
                    // reattach do not resume it at the old video's position.
                    playbackState = PlaybackState(
                        uri,
                        0L,
                        isPlayable(currentStatus)
                    )
                    // playWhenReady follows the status when the video arrives: STARTED gives true,
                    // and PAUSED, for example, gives false.
                    viewModel.showVideo(playbackState)
                    // This must run before the next line, which reads the URL from playbackState.
                    setCurrentVideoUri(uri)
                    retryState = RetryState(playbackState.url, 0)
                },
                {
                    // An error ends this stream, so no later video events are received after it.
                    onVideoFetched()
                    viewModel.showMediaError()
                    errorHandler.handle(it, "listen video events")
                }
            ).unsubscribeOnDestroy()

        dashboardCoachingInteractor
            .getImageEvents()
            .observeOn(schedulers.main)
            .subscribe(
                // fires when an image replaces the video:
                // the video stops and its playback position is reset
                {
                    videoInProgress = false
                    clearPlaybackPosition()
                    viewModel.changePlayerState(PlayerCommand.PAUSE)
                },
                {
                    onVideoFetched()
                    viewModel.showMediaError()
                    errorHandler.handle(it, "listen image events")
                }
            ).unsubscribeOnDestroy()

        dashboardCoachingInteractor
            .getActivityStatus()
            .observeOn(schedulers.main)
            .subscribe(
                {
                    // Stored before dispatching, so videos that arrive later take their
                    // playWhenReady from this status.
                    currentStatus = it
                    when (it) {
                        DCActivityStatus.PAUSED, DCActivityStatus.AUTOPAUSED, DCActivityStatus.CREATED -> {
                            viewModel.changePlayerState(PlayerCommand.PAUSE)
                        }
                        DCActivityStatus.CANCELLED, DCActivityStatus.STOPPED -> {
                            viewModel.changePlayerState(PlayerCommand.STOP)
                        }
                        DCActivityStatus.STARTED -> {
                            // With no video in progress no PLAY is sent, so STARTED while an image
                            // is shown does not resume the paused player.
                            if (videoInProgress) viewModel.changePlayerState(PlayerCommand.PLAY)
                        }
                        else -> {
                            // Any status not listed above stops the player.
                            viewModel.changePlayerState(PlayerCommand.STOP)
                        }
                    }
                },
                {
                    onVideoFetched()
                    viewModel.showMediaError()
                    errorHandler.handle(it, "observer status error")
                }
            ).unsubscribeOnDestroy()
    }

    private fun isPlayable(status: DCActivityStatus) = status == DCActivityStatus.STARTED
}
