/*
 * Pairs a token refresh outcome with its cause: success() carries no error, and failure() picks
 * FAILED_CRITICALLY or FAILED from its flag.
 */
package com.torrodex.coach.data.auth

data class TokenRefreshStatus(val status: Status,
                              val error: Throwable?) {
  companion object {
    fun success() = TokenRefreshStatus(Status.DONE, null)
    fun failure(critical: Boolean, error: Throwable) = TokenRefreshStatus(
        if (critical) Status.FAILED_CRITICALLY else Status.FAILED,
        error
    )
  }

  enum class Status {
    DONE,
    FAILED,
    FAILED_CRITICALLY
  }
}
