package com.torrodex.coach.articles.synchronization

import com.torrodex.coach.articles.activity3.Activity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activitysync.ActivityNotFinishedException
import com.torrodex.coach.articles.activitysync.SyncResult
import com.torrodex.coach.articles.activitysync.SyncResult.SyncFailure
import com.torrodex.coach.articles.activitysync.SyncResult.SyncProgress
import com.torrodex.coach.articles.activitysync.SyncResult.SyncSuccess
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.contracts.ActivityStore
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.activitycache.ActivityKeeper
import io.reactivex.Single
import io.reactivex.Flowable
import java.util.NoSuchElementException

class ActivitySyncInteractor(
  private val publisher: SyncStatusPublisher,
  private val repository: ActivityStore,
  private val activitySynchronizer: ActivitySynchronizer,
  private val activityInteractor: ActivityRepository,
  private val activityKeeper: ActivityKeeper,
  private val crashReporter: CrashReportGatewayApi,
  errorClassifier: ErrorClassifierApi,
) : ActivitySyncContract {

  private val errorHandler = ErrorHandlingHelper("ActivitySyncInteractor", errorClassifier)

  /**
   * Verify if we can start the synchronisation or not
   * If we can't start sync we return [ActivityNotFinishedException]
   * */
  private fun prepareSync(activity: Activity): Single<Activity> = when {
    // Checked first, so any status in SYNCABLE_STATUSES goes to sync whatever isFinished holds.
    activity.status in DCActivityStatus.SYNCABLE_STATUSES -> syncActivity(activity)
    // A finished activity that is already SYNCHRONIZED is not synced again. The attempt is
    // recorded with crashReporter. Anything else, including an unfinished SYNCHRONIZED activity,
    // fails with ActivityNotFinishedException.
    activity.status == DCActivityStatus.SYNCHRONIZED && activity.isFinished -> {
      crashReporter.recordException(
        IllegalStateException("Trying to sync a synchronized activity(${activity.id})"))
      Single.just(activity)
    }
    else -> Single.error(ActivityNotFinishedException(activity))
  }

  private fun loadActivity(activityId: String): Single<Activity> =
    repository.simplifyActivity(activityId).g(repository.find(activityId)).S()

  /**
   * A missing activity and an unfinished activity take the handleError path. Any other error goes
   * to resumeSingle. All three use the context "sync(activityId)".
   */
  private fun resolveSyncError(syncError: Throwable, activityId: String): Single<String> {
    return when (syncError) {
      is NoSuchElementException -> {
        errorHandler.handleError(syncError,
          "sync($activityId)").d()
      }
      is ActivityNotFinishedException -> {
        errorHandler.handleError(syncError,
          "sync($activityId)").d()
      }
      else -> errorHandler.resumeSingle(syncError, "sync($activityId)")
    }
  }

  /**
   * A SyncFailure becomes an error carrying its Throwable. A SyncProgress at this point is also an
   * error, because the sync must end in success or failure.
   */
  private fun syncActivity(activity: Activity): Single<Activity> =
    activitySynchronizer
      .startSync(activity)
      .O0(ErrorToSyncWrapper)
      .Y { publisher.publish(activity.id, it) }
      .B0()
      .C { syncWrapper ->
        when (syncWrapper) {
          is SyncSuccess -> activityInteractor.updateSyncedActivity(activity,
            syncWrapper.stdActivityId,
            syncWrapper.userSessionId)
            .u { crashReporter.recordException(it) }
          is SyncFailure -> Single.error(syncWrapper.error)
          is SyncProgress -> Single.error(IllegalArgumentException("Synchronization must be completed with success or failure"))
        }
      }

  /**
   * Subscribe to the stream of statuses for the activity with id [activityId].
   *
   * Usage:
   * ```
   *
   * interactor.observeSyncStatus(activityId).subscribe {...}
   *
   * ```
   *
   * Will output the last status previously emitted for this ID, if any.
   *
   * @param activityId [String] the activity ID to filter on.
   * @return a stream that will receive statuses for the given activity ID.
   *
   *
   * */
  override fun observeSyncStatus(activityId: String): Flowable<SyncResult> =
    publisher.observe(activityId)

  /**
   * Sync the activity with the id : [activityId]
   * @return the synced activity ID
   *
   * Please use [observeSyncStatus] to retrieve the status of the task.
   *
   * */
  override fun syncActivityById(activityId: String): Single<String> =
    loadActivity(activityId)
      .C(::prepareSync)
      .x(activityKeeper::updateActivity) // Protect the activity to the keeper.
      .L(ActivityIdMapper)
      .T { resolveSyncError(it, activityId) }
      .y {
        // Dropping the entry means a later observeSyncStatus for this ID gets a new entry with no
        // earlier status.
        publisher.remove(activityId)
      }

  companion object
}
