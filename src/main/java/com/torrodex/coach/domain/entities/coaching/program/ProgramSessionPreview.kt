package com.torrodex.coach.domain.entities.coaching.program

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.base.DCCoachBasic

/**
 * What the session screens show of one stored program session without loading the whole program.
 */
data class ProgramSessionPreview(
    val modelId: String,
    val sessionModelId: String,
    val brand: DCBrand,
    val programTitle: String,
    val sessionTitle: String,
    val index: Int,
    val isLastSession: Boolean,
    val hasMedia: Boolean,
    val finalCommentToken: String,
    val coach: DCCoachBasic,
    val tipsUrl: List<String>
)
