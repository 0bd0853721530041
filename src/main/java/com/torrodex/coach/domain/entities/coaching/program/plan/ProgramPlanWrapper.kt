package com.torrodex.coach.domain.entities.coaching.program.plan

/**
 * A program plan with the version of the format it was stored in.
 */
data class ProgramPlanWrapper(val plan: ProgramPlan, val formatVersion: Int)
