/*
 * Passes a user LDID through unchanged unless it is empty or whitespace-only, which raises
 * LDUnknownUserException.
 */
package com.torrodex.coach.linkdata

import io.reactivex.functions.Function

object UserIdValidator : Function<String, String> {
  override fun apply(it: String): String {
    return it.takeIf { it.isNotBlank() } ?: throw LDUnknownUserException("User LDID is blank")
  }
}
