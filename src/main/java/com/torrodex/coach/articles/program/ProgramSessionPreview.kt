/*
 * Immutable value pairing a program id and a session id with the names, position and flags that
 * describe that session, along with its coach and a list of article strings.
 */
package com.torrodex.coach.articles.program

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.dj.CoachSimple

data class ProgramSessionPreview(
    val programModelId: String,
    val sessionModelId: String,
    val brand: SportType,
    val sportId: Int,

    val programName: String,
    val sessionName: String,
    val sessionIndex: Int,

    val isLastSession: Boolean,
    val isVideoBased: Boolean,
    val afterSessionMessage: String,
    val coach: CoachSimple,
    val articles: List<String>
)
