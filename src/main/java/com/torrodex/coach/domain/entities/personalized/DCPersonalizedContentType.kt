package com.torrodex.coach.domain.entities.personalized

/**
 * The kinds of content shown on the personalized home; typeOrderForHighlights orders the types
 * among the highlights of the same priority.
 */
enum class DCPersonalizedContentType(val typeOrderForHighlights: Int) {
    PROGRAM(1),
    SIMPLE_SESSION(2),
    PROGRAM_GOAL(3),
    SIMPLE_SESSION_GOAL(4),
    ADVICE(50)
}
