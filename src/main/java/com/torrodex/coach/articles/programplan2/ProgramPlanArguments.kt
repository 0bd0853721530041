/*
 * Immutable pair of a program id and an integer frequency.
 */
package com.torrodex.coach.articles.programplan2

data class ProgramPlanArguments(
    val programId: String,
    val frequency: Int
)
