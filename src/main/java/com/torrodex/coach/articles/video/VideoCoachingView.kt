/*
 * View contract driven by the view model: render a playback state, show a media error with an
 * optional URI, and apply a player command.
 */
package com.torrodex.coach.articles.video

import android.net.Uri
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.playback.PlayerCommand
import com.torrodex.coach.articles.playback.PlaybackState

interface VideoCoachingView : ScreenView {
    fun showVideo(playbackState: PlaybackState)
    fun showMediaError(uri: Uri? = null)
    fun changePlayerState(playerCommand: PlayerCommand)
}
