package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.k41.a
import com.torrodex.coach.articles.s21.i

/**
 * Class used by [ActivitySyncInteractor] to publish and observe statuses.
 * */
class SyncStatusPublisher {

  private val subjects =
    HashMap<String, a<SyncResult>>()

  /**
   * Creates the entry on first use, so observe before any publish shares later publishes.
   */
  private fun find(activityId: String) =
    subjects.getOrPut(activityId) {
      a.D1()
    }

  /**
   * Later publish or observe calls for this ID use a new entry. Holders of the old one get nothing
   * further.
   */
  fun remove(activityId: String) {
    subjects.remove(activityId)
  }

  fun publish(activityId: String, wrapper: SyncResult) {
    find(activityId).d(wrapper)
  }

  fun observe(activityId: String): i<SyncResult> {
    return find(activityId)
      .s1(com.torrodex.coach.articles.s21.a.LATEST)
      .t0()
  }
}
