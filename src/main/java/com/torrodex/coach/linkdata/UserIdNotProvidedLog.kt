/*
 * Appends ": User LDID was never provided" to whatever stackTrace returns, calling it only on
 * invoke.
 */
package com.torrodex.coach.linkdata

class UserIdNotProvidedLog(
  val stackTrace: () -> String
) : () -> String {
  override fun invoke(): String {
    return "${stackTrace.invoke()}: User LDID was never provided"
  }
}
