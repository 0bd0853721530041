package com.torrodex.coach.articles.player

/** An enumeration of player errors.  */
enum class PlayerError {
  /**
   * Declaration order fixes each ordinal, so add new constants at the end.
   */
  UNKNOWN,
  INVALID_PARAMETER_IN_REQUEST,
  HTML_5_PLAYER,
  VIDEO_NOT_FOUND,
  VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}
