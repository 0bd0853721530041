package com.torrodex.coach.domain.error.plan

/**
 * Thrown when no plan is stored for a program.
 */
class MissingPlanException(programModelId: String? = null) : Exception("No plan stored for program $programModelId")
