/*
 * Bridges the presenter to the view through three relays: the presenter posts playback states,
 * media errors and player commands, and attachView binds the view to each one. The presenter can
 * post before any view is attached. Each relay is observed with the view as owner, so delivery to
 * a screen follows that view's lifecycle.
 */
package com.torrodex.coach.articles.video

import android.net.Uri
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.playback.PlayerCommand
import com.torrodex.coach.articles.playback.PlaybackState

class VideoCoachingViewModel : BaseViewPresenter<VideoCoachingView, VideoCoachingPresenter>() {

    private val mediaErrorRelay = this.createLiveData<Uri?>()
    private val playbackStateRelay = this.createLiveData<PlaybackState>()
    private val playerCommandRelay = this.createLiveData<PlayerCommand>()

    /**
     * Each relay maps to exactly one view method, so a value posted to one relay reaches only that
     * method.
     */
    override fun attachView(view: VideoCoachingView) {
        super.attachView(view)
        this.playbackStateRelay.observeLogged(view) { view.showVideo(it) }
        this.mediaErrorRelay.observeLogged(view) { view.showMediaError(it) }
        this.playerCommandRelay.observeLogged(view) { view.changePlayerState(it) }
    }

    fun setMediaError(mediaUri: Uri? = null) { mediaErrorRelay.postValue(mediaUri) }

    fun setPlaybackState(playbackState: PlaybackState) { playbackStateRelay.postValue(playbackState) }

    fun sendPlayerCommand(playbackCommand: PlayerCommand) { playerCommandRelay.postValue(playbackCommand) }
}
