/*
 * On invoke returns startProgram(programId), with the programId inserted as is.
 */
package com.torrodex.coach.linkdata

class StartProgramLog(
  private val programId: String
) : () -> String {
  override fun invoke(): String {
    return "startProgram($programId)"
  }
}
