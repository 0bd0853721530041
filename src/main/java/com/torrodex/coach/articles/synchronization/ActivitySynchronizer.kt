package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.u

/**
 * Interface describing the behavior of a class allowing to call the sync request
 * */
interface ActivitySynchronizer {
  /**
   * ActivitySyncInteractor fails the sync if the SyncResult it reads is a SyncProgress.
   */
  fun startSync(activity: Activity): u<SyncResult>

  fun addComment(
    activityId: String,
    comment: String,
  ): b

  fun addImages(
    activityId: String,
    thumbnailUri: String?,
    imagesUris: List<String>,
  ): b

  fun addTags(
    activityId: String,
    tags: List<String>,
  ): b
}
