package com.torrodex.coach.articles.celebration2

import com.torrodex.coach.articles.s21.b0

/**
 * Declared as fun interface, so a lambda can implement it in place of a class.
 */
fun interface CelebrationProvider {
    fun getCelebrationForActivity(activityId: String): b0<CelebrationDomain>
}
