package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.errors2.CoachingEndError
import com.torrodex.coach.articles.s21.i

/**
 * Emits the error describing why coaching ended.
 */
interface CoachingEndSource {
    fun observeCoachingEnd(): i<CoachingEndError>
}
