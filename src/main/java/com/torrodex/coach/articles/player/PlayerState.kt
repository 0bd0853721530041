package com.torrodex.coach.articles.player

/** An enumeration of playback states.  */
enum class PlayerState {
  /**
   * Declaration order defines ordinal, so reordering changes ordinal comparisons and any value
   * stored by ordinal.
   */
  UNKNOWN,
  /**
   * <h3>UNSTARTED</h3>
   * Video is not yet started
   */
  UNSTARTED,
  /**
   * <h3>ENDED</h3>
   * Video playback ended
   */
  ENDED,
  /**
   * <h3>PLAYING</h3>
   * Video stream is currently playing
   */
  PLAYING,
  /**
   * <h3>PAUSED</h3>
   * Video stream is paused
   */
  PAUSED,
  /**
   * <h3>BUFFERING</h3>
   * Video stream is buffering
   */
  BUFFERING,
  /**
   * <h3>VIDEO_CUED</h3>
   * Video stream is cued
   */
  VIDEO_CUED
}
