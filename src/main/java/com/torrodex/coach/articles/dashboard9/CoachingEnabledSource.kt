package com.torrodex.coach.articles.dashboard9

import com.torrodex.coach.articles.s21.i

/**
 * Whether coaching is switched on for the current session.
 */
interface CoachingEnabledSource {
    fun observeEnabled(): i<Boolean>
}
