/*
 * Keeps the full type ProgramPlanResponse at runtime, so Jackson can read JSON into this v1
 * response type.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.program.v1.ProgramPlanResponse
import com.fasterxml.jackson.core.type.TypeReference

class LinkDataManagerGetCurrentProgramPlanV14SpecialInlinedReadValue1 :
    TypeReference<ProgramPlanResponse>()
