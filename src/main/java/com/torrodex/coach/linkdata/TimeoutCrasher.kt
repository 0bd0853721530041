/*
 * Throws LDUnknownUserException for any Long it receives, asking reasonProvider for the message
 * only then.
 */
package com.torrodex.coach.linkdata

import io.reactivex.functions.Function

class TimeoutCrasher(private val reasonProvider: () -> String) : Function<Long, Void> {
  override fun apply(it: Long): Void {
    throw LDUnknownUserException(reasonProvider())
  }
}
