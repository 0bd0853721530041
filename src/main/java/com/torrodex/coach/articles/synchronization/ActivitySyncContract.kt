package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i

/**
 * The ID returned by syncActivityById is also the key for observeSyncStatus.
 */
interface ActivitySyncContract {
  fun syncActivityById(activityId: String): b0<String>
  fun observeSyncStatus(activityId: String): i<SyncResult>
}
