/*
 * Function object wrapping any Throwable into a SyncFailure, so errors become status values.
 */
package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.activitysync.SyncResult.SyncFailure

internal object ErrorToSyncWrapper : (Throwable) -> SyncResult {
  override fun invoke(error: Throwable) = SyncFailure(error)
}
