package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.screens.Single

interface ShareActivityRepository {
  /**
   * Emits the name used to share the given activity.
   */
  fun shareActivity(activityId: String): Single<String>
}
