package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.entities.articles.DCAdvicePreview

/**
 * The messages shown before and after a session, and the advice articles that go with it.
 */
data class OtherContent(
    val preSessionMessage: String,
    val postSessionMessage: String,
    val articles: List<DCAdvicePreview>
)
