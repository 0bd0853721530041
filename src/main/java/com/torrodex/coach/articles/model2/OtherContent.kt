/*
 * Bundles the articles and coach messages read from ARTICLES and COACH_ADVICES, and both default
 * to empty containers when the keys are missing. Callers reach the two lists directly, plus the
 * pre-session and post-session coach texts. Each session text is found by scanning coachMessages
 * in order on every read, so nothing is cached.
 */
package com.torrodex.coach.articles.model2

import com.torrodex.coach.articles.article.ArticlesContainer
import com.torrodex.coach.articles.article.Article2
import com.fasterxml.jackson.annotation.JsonProperty

data class OtherContent(
    @JsonProperty("ARTICLES") private val articlesHidden: ArticlesContainer = ArticlesContainer(),
    @JsonProperty("COACH_ADVICES") private val coachMessagesHidden: CoachMessageContainer = CoachMessageContainer()
) {
    val articles: List<Article2>
        get() = articlesHidden.articles

    val coachMessages: List<CoachMessage>
        get() = coachMessagesHidden.coachMessages

    val postSessionText: String?
        get() {
            // Returns the message of the first POST_SESSION entry in list order, so any later
            // POST_SESSION entries are ignored. It returns null when no entry matches, including
            // when the list is empty.
            for (coachMessage in coachMessages) {
                if (coachMessage.type == CoachMessageType.POST_SESSION) {
                    return coachMessage.message
                }
            }

            return null
        }

    val preSessionText: String?
        get() {
            // Follows the same first-match rule as postSessionText, but for PRE_SESSION.
            for (coachMessage in coachMessages) {
                if (coachMessage.type == CoachMessageType.PRE_SESSION) {
                    return coachMessage.message
                }
            }

            return null
        }
}
