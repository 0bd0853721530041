/*
 * Contract that maps an activity id to a single String result.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Single

interface ShareActivityRepository {
  fun shareActivity(activityId: String): Single<String>
}
