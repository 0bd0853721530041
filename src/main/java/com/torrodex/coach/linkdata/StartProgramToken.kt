/*
 * Maps a user-program response to its program token; it throws IllegalArgumentException naming
 * programId when the program or token is null, and programId is used only in that message.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.UserProgramResponse

import io.reactivex.functions.Function

class StartProgramToken(
  private val programId: String
) : Function<UserProgramResponse, String> {
  override fun apply(it: UserProgramResponse): String {
    return it.program?.token ?: throw IllegalArgumentException("can't start program with $programId")
  }
}
