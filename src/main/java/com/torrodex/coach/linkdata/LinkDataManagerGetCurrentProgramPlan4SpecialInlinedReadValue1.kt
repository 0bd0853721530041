/*
 * Keeps the full type ProgramsResponse at runtime, so Jackson can read JSON into it despite type
 * erasure.
 */
package com.torrodex.coach.linkdata

import com.torrodex.coach.linkdata.response.program.v2.ProgramsResponse
import com.fasterxml.jackson.core.type.TypeReference

class LinkDataManagerGetCurrentProgramPlan4SpecialInlinedReadValue1 :
    TypeReference<ProgramsResponse>()
