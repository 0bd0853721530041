/*
 * Declares what the coaching video screen must render: a playback state, a media error and player
 * commands.
 */
package com.torrodex.coach.presentation.dashboard.tabs.coaching.video

import android.net.Uri
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.dashboard.tabs.coaching.video.model.PlaybackState
import com.torrodex.coach.articles.playback.PlaybackCommand as PlayerCommand

interface CoachingVideoView : BaseView {
    fun showVideo(playbackState: PlaybackState)
    /**
     * url defaults to null, and the presenter's error calls never pass one.
     */
    fun showMediaError(url: Uri? = null)
    fun changePlayerState(command: PlayerCommand)
}
