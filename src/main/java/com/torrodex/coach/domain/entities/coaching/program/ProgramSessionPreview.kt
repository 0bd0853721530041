package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCCoachBasic

/**
 * What the end of a program session shows: where the session stands in its program, the coach's
 * closing message and the advices to read.
 */
data class ProgramSessionPreview(
        val programModelId: String,
        val sessionModelId: String,
        val dcBrand: DCBrand,
        val programName: String,
        val sessionName: String,
        val sessionIndex: Int,
        val isLastSession: Boolean,
        val isVideoBased: Boolean,
        val afterSessionMessage: String,
        val coach: DCCoachBasic,
        val articles: List<String>
)
