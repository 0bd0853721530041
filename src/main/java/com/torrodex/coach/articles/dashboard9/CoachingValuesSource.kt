package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Measures produced while a coaching session is running.
 */
interface CoachingValuesSource {
    fun observeCoachingValues(): i<Measures>
}
