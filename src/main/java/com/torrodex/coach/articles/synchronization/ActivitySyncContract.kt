/*
 * Contract for starting one activity's sync by id and watching its status stream.
 */
package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activitysync.SyncResult
import io.reactivex.Single
import io.reactivex.Flowable

interface ActivitySyncContract {
  fun syncActivityById(activityId: String): Single<String>
  fun observeSyncStatus(activityId: String): Flowable<SyncResult>
}
