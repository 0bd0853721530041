/*
 * Gives the timing of a coach message; UNKNOWN is CoachMessage's default type.
 */
package com.torrodex.coach.articles.model2

enum class CoachMessageType {
    PRE_SESSION,
    POST_SESSION,
    UNKNOWN
}
