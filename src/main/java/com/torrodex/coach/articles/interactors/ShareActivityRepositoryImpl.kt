/*
 * Delegates to ActivityNameSource, so the Single returned for an activity id is the name fetch for
 * that id.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.contract.ActivityNameSource
import io.reactivex.Single

class ShareActivityRepositoryImpl(private val shareGateway: ActivityNameSource)
    : ShareActivityRepository {

  override fun shareActivity(activityId: String): Single<String> =
      shareGateway.fetchActivityName(activityId)
}
