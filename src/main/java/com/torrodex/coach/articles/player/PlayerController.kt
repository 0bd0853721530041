package com.torrodex.coach.articles.player

import com.torrodex.coach.articles.listener.PlayerListener

/**
 * loadVideo starts playback, while cueVideo only cues the video; both take a start offset in
 * seconds.
 */
interface PlayerController {

  /**
   * Loads the specified video and starts playing it.
   *
   * @param videoId ID of a video
   * @param startSeconds on which second to start playing
   */
  fun loadVideo(videoId: String, startSeconds: Float)

  /**
   * Cues the specified video.
   *
   * @param videoId ID of a video
   * @param startSeconds on which second to start playing
   */
  fun cueVideo(videoId: String, startSeconds: Float)

  /** Adds a player event listener.  */
  fun addListener(listener: PlayerListener): Boolean

  /**
   * Counterpart to addListener, and also returns a Boolean.
   */
  fun removeListener(listener: PlayerListener): Boolean

  /** seek to an absolute playback time */
  fun seekTo(time: Float)

  fun play()

  fun pause()
}
