/*
 * Holds the latest copy of each activity in a concurrent map keyed by id and passes every stored
 * change to ActivityPublisher, so lookups and subscribers see the same state. updateActivity
 * copies the source, applies the given overrides and then stores and publishes the result.
 * removeActivity and clearAll drop entries here and then end the matching streams in the
 * publisher.
 */
package com.torrodex.coach.articles.activitycache

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.articles.activitycopy.ActivityCopier
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps activities in memory and broadcasts their updates through [ActivityPublisher]
 */
class ActivityKeeper(
    private val publisher: ActivityPublisher,
    private val schedulers: SchedulersWrapper
) {

    /**
     * Keyed by the id the activity has after overrides, so a later update with the same id
     * replaces the entry.
     */
    private val activities = ConcurrentHashMap<String, DCActivity>()

    fun clearAll() {
        logger.info("clear all {}", activities.size)
        activities.clear()
        publisher.clearAll()
    }

    fun observeActivity(activityId: String): Maybe<DCActivity> {
        // defer delays the map lookup until subscription, so a subscriber sees the entry present
        // at that time rather than when this method was called.
        return Maybe.defer { findActivity(activityId) }.o {
            logger.warn("findActivity({})", activityId)
        }.subscribeOn(schedulers.computation)
    }

    fun updateActivity(
        source: DCActivity,
        activityId: String? = null,
        status: DCActivityStatus? = null,
        hasServerId: Boolean? = null
    ) {
        val activity = ActivityCopier.copyFull(source)
        activityId?.let {
            activity.id = it
        }
        status?.let {
            activity.applyStatus(it)
        }
        hasServerId?.let {
            activity.hasServerId = it
        }
        // An activity whose id is still null after overrides is neither stored nor published. For
        // example, a source without an id and no activityId argument is dropped without notice.
        activity.id?.also { realActivityId ->
            activities[realActivityId] = activity
            broadcastActivity(realActivityId, activity)
        }
    }

    fun removeActivity(activityId: String) {
        logger.info("remove {}", activityId)
        activities.remove(activityId)
        publisher.finishActivity(activityId)
    }

    private fun broadcastActivity(activityId: String, activity: DCActivity) {
        publisher.publishActivity(activityId, activity)
    }

    private fun findActivity(id: String): MaybeSource<DCActivity> {
        val state = activities[id]
        return state?.let { Maybe.just(it) } ?: Maybe.empty()
    }

    companion object {
        private val logger by lazyLogger("ActivityKeeper")
    }
}
