/*
 * Lists video quality levels, with UNKNOWN and DEFAULT as separate entries.
 */
package com.torrodex.coach.articles.player

/** Specifies video quality  */
enum class VideoQuality {
  UNKNOWN,
  SMALL,
  MEDIUM,
  LARGE,
  HD720,
  HD1080,
  HIGH_RES,
  DEFAULT
}
