/*
 * Pairs optional program data with optional simple session data; either may be null.
 */
package com.torrodex.coach.articles.coaching3

data class CoachingData(
        val programData: ProgramData?,
        val simpleSessionData: SimpleSessionData?
)
