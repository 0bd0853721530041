/*
 * Keeps one BehaviorSubject per activity id, created on first publish or observe, so observers get
 * the latest status first.
 */
package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activitysync.SyncResult
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Flowable

/**
 * Class used by [ActivitySyncInteractor] to publish and observe statuses.
 * */
class SyncStatusPublisher {

  private val subjects =
    HashMap<String, BehaviorSubject<SyncResult>>()

  private fun find(activityId: String) =
    subjects.getOrPut(activityId) {
      BehaviorSubject.create()
    }

  /**
   * Subscribers are not completed; later publish or observe calls use a fresh subject.
   */
  fun remove(activityId: String) {
    subjects.remove(activityId)
  }

  fun publish(activityId: String, wrapper: SyncResult) {
    find(activityId).onNext(wrapper)
  }

  fun observe(activityId: String): Flowable<SyncResult> {
    // LATEST keeps only the newest undelivered status for slow consumers.
    return find(activityId)
      .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
      .hide()
  }
}
