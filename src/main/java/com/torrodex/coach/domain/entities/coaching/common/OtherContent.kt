package com.torrodex.coach.domain.entities.coaching.common

import com.torrodex.coach.domain.entities.articles.DCAdvicePreview

/**
 * The coach's messages before and after a session, and the advices that go with it.
 */
data class OtherContent(val preSessionMessage: String, val postSessionMessage: String, val articles: List<DCAdvicePreview>)
