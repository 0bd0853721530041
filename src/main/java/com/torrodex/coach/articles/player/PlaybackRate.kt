package com.torrodex.coach.articles.player

/** Specifies video playback rate.  */
enum class PlaybackRate {
  UNKNOWN,
  /**
   * Underscores stand for the decimal point: RATE_0_25 is 0.25 and RATE_1_5 is 1.5.
   */
  RATE_0_25,
  RATE_0_5,
  RATE_1,
  RATE_1_5,
  RATE_2
}
