/*
 * Outcome of reading a stored plan: either the parsed plan with its format version, or the program
 * id, token and cause of failure.
 */
package com.torrodex.coach.articles.programplan

sealed class ProgramPlanResult {

    enum class FormatVersion {V1, V2}

    abstract val programId: String

    data class Valid(val formatVersion: FormatVersion, val plan: ProgramPlan) : ProgramPlanResult() {
        override val programId: String
            get() = plan.programId
    }
    data class Invalid(override val programId: String, val token: String, val reason: Throwable) : ProgramPlanResult()
}
