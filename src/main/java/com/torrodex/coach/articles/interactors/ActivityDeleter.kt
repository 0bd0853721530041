/*
 * Declares removal of a standard activity by its id as a Completable.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Completable

interface ActivityDeleter {
    fun deleteStdActivity(stdActivityId: String): Completable
}
