/*
 * Buffers presenter output in three sources and forwards each value to the matching
 * CoachingVideoView method, through observers that bind registers against the view's lifecycle.
 * The presenter writes only through showVideo, showMediaError and changePlayerState.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model.PlaybackState
import com.torrodex.coach.articles.playback.PlaybackCommand as PlayerCommand

class CoachingVideoViewModel : BaseViewModel<CoachingVideoView, CoachingVideoPresenter>() {
    private val mediaErrorSource: LiveDataWrapper<Uri?> = lastEventOf()
    private val playbackStateSource: LiveDataWrapper<PlaybackState> = lastEventOf()
    /**
     * Carries the PAUSE, PLAY and STOP commands that come from status and image events.
     */
    private val playerSource: LiveDataWrapper<PlayerCommand> = lastEventOf()

    fun showVideo(playbackState: PlaybackState) = playbackStateSource.postValue(playbackState)

    fun showMediaError(url: Uri? = null) = mediaErrorSource.postValue(url)

    fun changePlayerState(command: PlayerCommand) = playerSource.postValue(command)

    override fun bind(view: CoachingVideoView) {
        super.bind(view)
        // The view must also be a LifecycleOwner. Otherwise this cast throws ClassCastException
        // before any observer is registered.
        val owner = view as LifecycleOwner
        playbackStateSource.observe(owner, view::showVideo)
        mediaErrorSource.observe(owner, view::showMediaError)
        playerSource.observe(owner, view::changePlayerState)
    }
}
