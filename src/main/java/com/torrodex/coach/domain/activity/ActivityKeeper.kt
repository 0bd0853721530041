/*
 * Keeps a concurrent in-memory cache of activities keyed by id, storing what the converter returns
 * for each activity it is given. Every stored activity is also pushed to the per-id
 * ActivityPublisher stream and to the history publisher, so cache, live streams and history change
 * together. Removing one id or clearing all empties the cache and the matching publisher state.
 */
package com.torrodex.coach.domain.activity

import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter
import com.torrodex.coach.domain.activity.history.ActivityHistoryPublisher
import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.domain.entities.DCActivityStatus
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Maybe
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class ActivityKeeper @Inject constructor(
    private val publisher: ActivityPublisher,
    private val schedulers: SchedulersWrapper,
    private val historyPublisher: ActivityHistoryPublisher
) {

    companion object {
        private val log by lazyLogger("ActivityKeeper")
    }

    private val cache = ConcurrentHashMap<String, DCActivity>()

    /**
     * The lookup runs when subscribed, not when called, so a subscriber sees the cache as it
     * stands then; a missing id completes empty.
     */
    fun findActivity(activityId: String): Maybe<DCActivity> =
        Maybe.defer {
            cache[activityId]?.let { Maybe.just(it) } ?: Maybe.empty()
        }
            .doOnSubscribe { log.warn("findActivity({})", activityId) }
            .subscribeOn(schedulers.computation)

    fun putActivity(
        source: DCActivity,
        activityId: String? = null,
        status: DCActivityStatus? = null,
        hasServerId: Boolean? = null
    ) {

        // Any non-null override replaces the converter result's field, and a null one leaves the
        // source's value. The cache holds what the converter returns, never the caller's object.
        val activity = SimpleActivityConverter.fullCopyOf(source).apply {
            activityId?.let {
                id = it
            }

            status?.let {
                this.status = it
            }

            hasServerId?.let {
                this.hasServerId = it
            }
        }

        // The id is checked after the override. An activity that ends with no id is neither cached
        // nor published, and an existing id entry is replaced.
        activity.id?.let {
            cache[it] = activity
            notify(it, activity)
        }
    }

    /**
     * A null id does nothing, and an unknown id is passed on to both publishers.
     */
    fun remove(activityId: String?) {
        activityId?.let {
            log.info("remove {}", it)
            cache.remove(it)
            publisher.clear(it)
            historyPublisher.remove(it)
        }
    }

    fun clearAll() {
        log.info("clear all {}", cache.size)
        cache.clear() // todo optimize it to clear by each activity
        publisher.clearAll()
        historyPublisher.clear()
    }

    private fun notify(activityId: String, activity: DCActivity) {
        publisher.notify(activityId, activity)
        historyPublisher.addOrReplace(activity)
    }
}
