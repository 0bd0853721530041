/*
 * Keeps one BehaviorSubject per activity id, so each observer first gets the latest sync status
 * and then later ones. find creates subjects lazily, so observe and notifySyncStatus can come in
 * any order, and clear drops a subject.
 */
package com.torrodex.coach.domain.activity.sync

import com.torrodex.coach.domain.entities.ActivitySyncWrapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class ActivitySyncPublisher @Inject constructor() {

    private val subjects = HashMap<String, BehaviorSubject<ActivitySyncWrapper>>()

    /**
     * LATEST keeps only the newest wrapper when a subscriber lags behind.
     */
    fun observe(activityId: String): Flowable<ActivitySyncWrapper> =
        find(activityId)
            .toFlowable(BackpressureStrategy.LATEST)
            .hide()

    fun notifySyncStatus(activityId: String, wrapper: ActivitySyncWrapper) {
        find(activityId).onNext(wrapper)
    }

    fun clear(activityId: String) {
        // Existing observers keep the removed subject, and a later call for this id starts a fresh
        // subject with no value.
        subjects.remove(activityId)
    }

    private fun find(activityId: String): BehaviorSubject<ActivitySyncWrapper> {
        return subjects[activityId] ?: BehaviorSubject.create<ActivitySyncWrapper>().also {
            subjects[activityId] = it
        }
    }
}
