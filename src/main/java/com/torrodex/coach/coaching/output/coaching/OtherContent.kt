/*
 * Wraps the JSON ARTICLES and COACH_ADVICES containers, exposes their lists directly, and picks
 * out session coach messages.
 */
package com.torrodex.coach.coaching.output.coaching

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each container defaults to a fresh empty instance when its JSON field is absent.
 */
data class OtherContent(
    @JsonProperty("ARTICLES") private val articlesHidden: ArticleContainer = ArticleContainer(),
    @JsonProperty("COACH_ADVICES") private val coachMessagesHidden: CoachMessageContainer = CoachMessageContainer()
) {
    val articles get() = articlesHidden.articles
    val coachMessages get() = coachMessagesHidden.coachMessages

    /**
     * Uses the first PRE_SESSION message; returns null if none matches.
     */
    fun getPreSessionMessage(): String? = coachMessages.firstOrNull { it.type == CoachMessageType.PRE_SESSION }?.message

    fun getPostSessionMessage(): String? = coachMessages.firstOrNull { it.type == CoachMessageType.POST_SESSION }?.message
}
