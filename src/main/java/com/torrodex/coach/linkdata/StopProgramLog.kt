/*
 * Shared description for stopProgram, which takes no arguments and so needs no fields.
 */
package com.torrodex.coach.linkdata

object StopProgramLog : () -> String {
  override fun invoke(): String {
    return "stopProgram()"
  }
}
