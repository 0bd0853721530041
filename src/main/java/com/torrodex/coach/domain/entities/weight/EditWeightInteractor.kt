/*
 * Serves the weight editing flow: it reads the latest or a dated body entry from WeightGatewayApi
 * and writes a dated weight with optional fat-mass and muscle-mass entries back through it. When
 * the gateway returns no weights, loadLatestValues asks UserProfileEntry for the current user and
 * substitutes a default entry based on the user's sex. A completed save refreshes the personalized
 * cache and then queues a delayed WEIGHTS_CHANGED action.
 */
package com.torrodex.coach.domain.entities.weight

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.action.ActionPool
import com.torrodex.coach.domain.action.model.DelayedAction
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.weight.model.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.WeightGatewayApi
import com.torrodex.coach.domain.personalized.CacheUpdateEvent
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import javax.inject.Inject

class EditWeightInteractor @Inject constructor(
    errorClassifier: ErrorClassifierApi,
    private val actionPool: ActionPool,
    private val weightGateway: WeightGatewayApi,
    private val cacheUpdater: PersonalizedCacheUpdater,
    private val userProfileEntry: UserProfileEntry
) {
    private val errorHandling = ErrorHandlingHelper("EditWeightInteractor", errorClassifier)

    fun loadLatestValues(): Single<BodyWeightEntry> {
        return weightGateway.loadLatestValues()
            .flatMap {
                // Only an empty weights list triggers the fallback; the rest of the loaded entry
                // is kept by copy, and only weights is replaced with a one-item list.
                if (it.weights.isNotEmpty()) {
                    Single.just(it)
                } else {
                    userProfileEntry.currentUser().map { user ->
                        it.copy(weights = listOf(getDefaultWeightEntry(user.isMale)))
                    }
                }
            }
    }

    /**
     * Scales the default weight by 1000 and truncates it with toInt, so a default of 75.5 gives
     * 75500 in WEIGHT_G; date and createdAt each call DateTime.now() separately and can differ
     * slightly.
     */
    internal fun getDefaultWeightEntry(isMale: Boolean) =
        WeightEntry(
            date = DateTime.now(),
            metric = Metric.WEIGHT_G,
            value = (1000 * if (isMale) DCUser.DEFAULT_WEIGHT_MALE else DCUser.DEFAULT_WEIGHT_FEMALE).toInt(),
            createdAt = DateTime.now()
        )

    fun loadBodyEntry(date: LocalDate): Single<BodyWeightEntry> {
        return weightGateway.loadBodyEntry(date)
    }

    fun saveBodyEntry(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable {
        // Failures pass through errorHandling.resumeCompletable. The cache update and the delayed
        // action below run only when the resulting Completable completes, and nothing runs until
        // it is subscribed.
        return weightGateway.saveValuesForDate(date, weight, fatMass, muscleMass)
            .onErrorResumeNext { errorHandling.resumeCompletable(it, "saveBodyEntry for date") }
            .doOnComplete {
                cacheUpdater.update(CacheUpdateEvent.USER_DATA)
                actionPool.addAction(DelayedAction(DelayedActionType.WEIGHTS_CHANGED))
            }
    }
}
