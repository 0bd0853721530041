package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.s21.b

/**
 * Takes the activity id as a plain String.
 */
interface ActivityDeleter {
    fun deleteStdActivity(stdActivityId: String): b
}
