/*
 * Uploads one stored activity to the remote service and reports progress while it runs. sync first
 * simplifies the activity's measures and reloads the processed entity. upload then sends it
 * through the synchronizer and, for each uploaded wrapper, replaces the local copy with the remote
 * id. Every wrapper is pushed to the publisher, which listenProgress exposes, and the publisher's
 * entry is cleared when the stream ends. The last wrapper's remote id becomes the result, the
 * status ends as SYNCHRONIZED or CHANGED_LOCALLY, and the practice history cache is refreshed
 * either way.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.activity.ActivityKeeper
import com.torrodex.coach.domain.activity.processing.ActivityProcessor
import com.torrodex.coach.domain.activity.sync.ActivitySyncPublisher
import com.torrodex.coach.domain.boundaries.LocalActivityRepositoryApi
import com.torrodex.coach.domain.entities.ActivitySyncWrapper
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.entities.activity.ActivityNotFinishedException
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.gateways.DCActivitySynchronizer
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.personalized.CacheUpdateEvent
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicReference

import toothpick.InjectConstructor

@InjectConstructor
class ActivitySyncInteractor(
        private val cacheUpdater: PersonalizedCacheUpdater,
        private val publisher: ActivitySyncPublisher,
        private val repository: LocalActivityRepositoryApi,
        private val activitySynchronizer: DCActivitySynchronizer,
        private val activityInteractor: SingleActivityInteractor,
        private val activityKeeper: ActivityKeeper,
        private val activityProcessor: ActivityProcessor,
        errorClassifier: ErrorClassifierApi
) {

    /**
     * Wraps the classifier with TAG; sync uses it to turn failures into the Single it returns.
     */
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    fun sync(activityId: String): Single<String> {
        // Holds the loaded entity so the success step further down can store it in the keeper; it
        // stays null if loading fails.
        val activity = AtomicReference<DCActivity?>(null)
        // A missing activity makes toSingle fail with NoSuchElementException, and an upload that
        // emits nothing fails the same way at lastOrError; the resume step maps both to
        // RESOURCE_NOT_FOUND.
        return repository
                .simplifyActivityMeasures(activityId)
                .andThen(repository.find(activityId)) //get processed entity
                .toSingle()
                .doOnSuccess { activity.set(it) }
                .flatMapObservable { upload(it) }
                .doOnNext { publisher.notifySyncStatus(activityId, it) }
                .doOnError { error ->
                    publisher.notifySyncStatus(activityId, ActivitySyncWrapper.error(error))
                    // Any failure up to here, including a missing or unfinished activity, sends an
                    // error wrapper to observers and sets the status to CHANGED_LOCALLY.
                    activityProcessor.changeStatus(DCActivityStatus.CHANGED_LOCALLY)
                }
                .doOnTerminate { publisher.clear(activityId) }
                .lastOrError() //error on empty
                .map { it.stdActivityId }
                .doOnSuccess { stdActivityId ->
                    activityProcessor.changeStatus(DCActivityStatus.SYNCHRONIZED)
                    // Stores the entity read before upload under the returned remote id with
                    // SYNCHRONIZED status.
                    activity.get()?.let { activityKeeper.putActivity(it, stdActivityId, DCActivityStatus.SYNCHRONIZED, true) }
                }
                .onErrorResumeNext { error ->
                    when (error) {
                        is NoSuchElementException -> errorHandling
                                .info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "sync(%s)", activityId)
                                .toSingle()
                        is ActivityNotFinishedException -> errorHandling
                                .info(error, ErrorInfoSource.DATA_CORRUPTED, "sync(%s)", activityId)
                                .toSingle()
                        else -> errorHandling.resumeSingle(error, "sync(%s)", activityId)
                    }
                }
                .doOnTerminate { cacheUpdater.update(CacheUpdateEvent.PRACTICE_HISTORY) }
    }

    /**
     * Observers receive the same wrappers that sync pushes through the publisher for this id.
     */
    fun listenProgress(activityId: String): Flowable<ActivitySyncWrapper> = publisher.observe(activityId)

    /**
     * Only statuses in REQUIRES_SYNC are uploaded; any other status fails with
     * ActivityNotFinishedException, which sync reports as DATA_CORRUPTED. Deferring runs the
     * status check at subscription time.
     */
    private fun upload(activity: DCActivity): Observable<ActivitySyncWrapper> = Observable
            .defer {
                when (activity.status) {
                    in DCActivityStatus.REQUIRES_SYNC -> activitySynchronizer.sync(activity)
                    else -> Observable.error(ActivityNotFinishedException(activity))
                }
            }
            .flatMapSingle { wrapper ->
                if (wrapper.isNotUploaded) {
                    // A wrapper that is not yet uploaded passes straight through as progress.
                    Single.just(wrapper)
                } else {
                    // An uploaded wrapper continues only after the local record is replaced under
                    // its remote id, so sync's final result follows the replacement.
                    activityInteractor
                            .replaceLocalActivity(activity, wrapper.stdActivityId)
                            .toSingleDefault(wrapper)
                }
            }

    companion object {
        private const val TAG = "ActivitySyncInteractor"
    }
}
