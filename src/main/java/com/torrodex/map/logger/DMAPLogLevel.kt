package com.torrodex.map.logger

/**
 * The log level for [DMAPMap] and its API call.
 *
 */
enum class DMAPLogLevel(private val priority: Int) {
  /** disable all logs.*/
  NONE(0),

  /**
   * Basic API logs and main [DMAPMap] processes
   */
  BASIC(1),

  /**
   * Basic API logs and main [DMAPMap] processes.
   * Additional logs are added around these processes like assets download
   * or intermediate states of the downloading processes.
   */
  VERBOSE(2),

  /**
   * Basic API logs and main [DMAPMap] processes.
   * Additional assets logs are added and raw API call content is logged.
   */
  VERBOSE_WITH_SECURE_DATA(3);

  /**
   * Returns if the current log priority is at least equals to the given log level.
   *
   * @param level   The log level to compare with.
   *
   * @return A boolean indicating whether the priority is at least the given one.
   *
   */
  fun atLeast(level: DMAPLogLevel): Boolean {
      // Levels compare by priority, e.g. VERBOSE (2) passes atLeast(BASIC) (1) but fails
      // atLeast(VERBOSE_WITH_SECURE_DATA) (3). atLeast(NONE) is always true, and NONE passes only
      // atLeast(NONE).
      return priority >= level.priority
  }
}
