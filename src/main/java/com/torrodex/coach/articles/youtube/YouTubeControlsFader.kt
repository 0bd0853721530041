/*
 * Fades a controls view in and out as the player changes state or the user taps to toggle. Player
 * callbacks update the playing and ready flags, and animateAlpha runs the fade, records the
 * visibility it is heading to and schedules or cancels a delayed auto-hide. Fades take effect only
 * after the player reaches PAUSED, PLAYING or VIDEO_CUED, which set ready. BUFFERING and UNSTARTED
 * clear ready again, so fades are blocked until one of those states returns.
 */
package com.torrodex.coach.articles.youtube

import android.animation.Animator
import android.view.View
import com.torrodex.coach.articles.player.PlaybackRate
import com.torrodex.coach.articles.player.PlayerController
import com.torrodex.coach.articles.player.PlayerError
import com.torrodex.coach.articles.player.PlayerState
import com.torrodex.coach.articles.player.VideoQuality
import com.torrodex.coach.articles.listener.PlayerListener

class YouTubeControlsFader(val targetView: View): PlayerListener {

    private val fadeDurationMs = 300L
    private val hideDelayMs = 3000L

    private var ready = false
    private var playing = false
    // When true, fading is suspended
    private var locked = false
    /**
     * Set when a fade starts, not when it ends, so toggleVisibility acts on the target state even
     * mid-animation.
     */
    private var visible = true

    // Fades the controls out once the hide delay has passed
    private val hideRunnable: Runnable = Runnable {
        animateAlpha(0f)
    }

    private fun animateAlpha(alpha: Float) {
        // When not ready or locked, the call changes nothing, including the visible flag and the
        // hide timer.
        if( ready && !locked ) {
            visible = alpha != 0f
            // A fade-in during playback arms the 3000 ms auto-hide, and any other fade cancels a
            // pending hide so that hidden or paused controls are not faded out later.
            if( alpha == 1f && playing) {
                targetView.handler?.postDelayed(hideRunnable, hideDelayMs)
            } else {
                targetView.handler?.removeCallbacks(hideRunnable)
            }
            targetView.animate().alpha(alpha).setDuration(fadeDurationMs).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }
                override fun onAnimationEnd(animator: Animator) {
                    // After fading to 0 the view becomes GONE; onAnimationStart sets VISIBLE again
                    // before a fade-in, or the fade would not show.
                    if( alpha == 0f ) {
                        targetView.visibility = View.GONE
                    }
                }
                override fun onAnimationCancel(animator: Animator) {
                }
                override fun onAnimationStart(animator: Animator) {
                    if( alpha == 1f )
                        targetView.visibility = View.VISIBLE
                }
            }).start()
        }
    }

    /**
     * For example, when visible is true this fades to 0; otherwise it fades back to 1.
     */
    fun toggleVisibility() = animateAlpha(if (visible) 0f else 1f)

    private fun updatePlaybackState(newState: PlayerState) {
        when(newState) {
            // States other than these three leave playing as it was; BUFFERING, for example, keeps
            // the previous value.
            PlayerState.PLAYING -> playing = true
            PlayerState.PAUSED,
            PlayerState.ENDED -> playing = false
            else -> {}
        }
    }

    override fun onError(youTubePlayer: PlayerController, error: PlayerError) {}
    override fun onReady(youTubePlayer: PlayerController) {}
    override fun onApiChange(youTubePlayer: PlayerController) {}
    override fun onVideoId(youTubePlayer: PlayerController, videoId: String) {}
    override fun onPlaybackRateChange(youTubePlayer: PlayerController, playbackRate: PlaybackRate) {}
    override fun onPlaybackQualityChange(youTubePlayer: PlayerController, playbackQuality: VideoQuality) {}
    override fun onCurrentSecond(youTubePlayer: PlayerController, second: Float) {}
    override fun onVideoDuration(youTubePlayer: PlayerController, duration: Float) {}
    override fun onStateChange(youTubePlayer: PlayerController, newState: PlayerState) {
        // Runs first so animateAlpha below sees the new playing flag.
        updatePlaybackState(newState)
        when (newState) {
            PlayerState.BUFFERING,
            PlayerState.UNSTARTED -> {
                // The fade-in runs before ready is cleared, so it still takes effect if the player
                // was ready; later fades are blocked.
                animateAlpha(1f)
                ready = false
            }
            PlayerState.PAUSED,
            PlayerState.PLAYING,
            PlayerState.VIDEO_CUED -> {
                ready = true
                if( newState == PlayerState.PLAYING )
                    // During playback the controls keep their current alpha and fade out after
                    // 3000 ms unless something cancels the hide first.
                    targetView.handler?.postDelayed(hideRunnable, hideDelayMs)
                else
                    targetView.handler?.removeCallbacks(hideRunnable)
            }
            // ENDED sets playing to false, so the fade-in keeps the controls shown with no
            // auto-hide.
            PlayerState.ENDED,
            PlayerState.UNKNOWN -> animateAlpha(1f)
            else -> {}
        }
    }
    override fun onVideoLoadedFraction(youTubePlayer: PlayerController, loadedFraction: Float) {}
}
