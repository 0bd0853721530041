package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.activitysync.SyncResult
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Interface describing the behavior of a class allowing to call the sync request
 * */
interface ActivitySynchronizer {
  /**
   * ActivitySyncInteractor fails the sync if the SyncResult it reads is a SyncProgress.
   */
  fun startSync(activity: Activity): Observable<SyncResult>

  fun addComment(
    activityId: String,
    comment: String,
  ): Completable

  fun addImages(
    activityId: String,
    thumbnailUri: String?,
    imagesUris: List<String>,
  ): Completable

  fun addTags(
    activityId: String,
    tags: List<String>,
  ): Completable
}
