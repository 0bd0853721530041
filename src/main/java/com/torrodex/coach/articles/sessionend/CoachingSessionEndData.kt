/*
 * Describes how a coaching session ended. EMPTY is one shared BLANK instance that means no real
 * end and disallows continuing.
 */
package com.torrodex.coach.articles.sessionend

data class CoachingSessionEndData(val canContinue: Boolean,
                                  val type: SessionEndType = SessionEndType.REAL) {

    companion object {
        @JvmField val EMPTY = CoachingSessionEndData(false, SessionEndType.BLANK)
    }

    enum class SessionEndType { BLANK, REAL }

}
