/*
 * Describes a setCurrentProgramPlan call on invoke, embedding the ProgramsResponse as rendered by
 * its toString.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse

class SetCurrentProgramPlanLog(
  private val content: ProgramsResponse
) : () -> String {
  override fun invoke(): String {
    return "setCurrentProgramPlan($content)"
  }
}
