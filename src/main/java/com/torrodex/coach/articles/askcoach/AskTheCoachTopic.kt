/*
 * Builds the topic name from a fixed prefix and the lowercased language, so QuestionTopic("EN")
 * gives "ask-the-coach-en".
 */
package com.torrodex.coach.articles.askcoach

sealed class AskTheCoachTopic(private val language: String, val type: TopicType) {

    class QuestionTopic(language: String) : AskTheCoachTopic(language, TopicType.QUESTION)

    val topicName: String
        get() {
            return "${COMMUNITY_PREFIX}${language.lowercase()}"
        }

    companion object {
        private const val COMMUNITY_PREFIX = "ask-the-coach-"
    }
}
