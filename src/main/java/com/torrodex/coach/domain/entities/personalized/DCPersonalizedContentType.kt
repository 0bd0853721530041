package com.torrodex.coach.domain.entities.personalized

import com.torrodex.coach.domain.entities.opinions.DCResourceType

/**
 * The kinds of content shown on the personalized home; typeOrderForHighlights orders the types
 * among the highlights of the same priority. Programs, simple sessions and advice are rated by
 * users; goals are not.
 */
enum class DCPersonalizedContentType(val typeOrderForHighlights: Int, @JvmField val hasRating: Boolean) {
    PROGRAM(1, true),
    SIMPLE_SESSION(2, true),
    PROGRAM_GOAL(3, false),
    SIMPLE_SESSION_GOAL(4, false),
    ADVICE(50, true);

    /** The kind of reviewed resource this content is; only rated types have one. */
    fun asOpinionsResource(): DCResourceType = when (this) {
        PROGRAM -> DCResourceType.PROGRAM
        SIMPLE_SESSION -> DCResourceType.SESSION
        ADVICE -> DCResourceType.ARTICLE
        PROGRAM_GOAL, SIMPLE_SESSION_GOAL -> throw IllegalStateException("$this is not rated")
    }

    companion object {
        @JvmStatic
        fun valuesWithRating(): List<DCPersonalizedContentType> = values().filter { it.hasRating }
    }
}
