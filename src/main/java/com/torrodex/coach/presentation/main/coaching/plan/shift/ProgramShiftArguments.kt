/*
 * Carries the identifier of the program to be shifted.
 */
package com.torrodex.coach.presentation.main.coaching.plan.shift

data class ProgramShiftArguments(val programId: String)
