/*
 * Lists the topic kinds. QUESTION is the only one, and QuestionTopic uses it.
 */
package com.torrodex.coach.articles.askcoach

enum class TopicType {
    QUESTION
}
