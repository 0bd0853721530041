/*
 * Serves body-weight reads and writes by forwarding to a gateway of the contract package's
 * WeightRepository type. Reads pass the gateway's results through, except that an empty latest
 * list is replaced by one default entry built from the current user's profile. A save forwards to
 * the gateway, attaches a lambda that hands errors to errorHandler, and also calls
 * notifyWeightsChanged. That method requests a user-data cache refresh and queues a
 * weights-changed delayed action.
 */
package com.torrodex.coach.articles.weight

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.actions.ActionPool
import com.torrodex.coach.articles.cache2.CacheUpdater
import com.torrodex.coach.articles.cache2.DeletionScope
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.gh.DelayedAction
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.domain.Metric
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Implements this package's WeightRepository, while the gateway it wraps is a different interface
 * with the same simple name, hence the fully qualified constructor type.
 */
class EditWeightInteractor(
    errorClassifier: ErrorClassifierApi,
    private val actionPool: ActionPool,
    private val weightGateway: com.torrodex.coach.articles.contract.WeightRepository,
    private val cacheUpdater: CacheUpdater,
    private val userProfileEntry: UserProfileCache
) : WeightRepository {

    /**
     * Tagged with the class name so that handled errors can be told apart from those of other
     * helpers.
     */
    private val errorHandler = ErrorHandlingHelper("EditWeightInteractor", errorClassifier)

    /**
     * Stored weights are returned unchanged whenever the list is non-empty; otherwise the same
     * gateway result is copied with its weights replaced by one default entry chosen by the
     * current user's isMale flag.
     */
    override fun loadLatestValue(): Single<BodyWeightEntry> {
        return weightGateway.weights
            .C { bodyEntries ->
                if (bodyEntries.weights.isNotEmpty()) {
                    Single.just(bodyEntries)
                } else {
                    // No stored weights yet: fall back to a default weight for the user's gender
                    userProfileEntry.currentUser.L { user: DCUser ->
                        bodyEntries.copy(
                            weights = listOf(buildWeightEntry(user.isMale))
                        )
                    }
                }
            }
    }

    override fun loadForDate(date: LocalDate): Single<BodyWeightEntry> {
        return weightGateway.getWeightOn(date)
    }

    override fun saveBodyEntry(
        date: LocalDate,
        weight: WeightEntry,
        fatMass: WeightEntry?,
        muscleMass: WeightEntry?
    ): Completable {
        return weightGateway.saveWeight2(date, weight, fatMass, muscleMass)
            .N { errorHandler.handle(it, "saveBodyEntry for date") }
            .u { notifyWeightsChanged() }
    }

    /**
     * Builds the placeholder entry used when no weights are stored. Its date and creation time are
     * both the moment of the call.
     */
    private fun buildWeightEntry(male: Boolean) = let {
        val utcZoneTime = DateTime.now()
        val currentTime = DateTime.now()
        // Multiplies the gender default by 1000 and truncates it with toInt before storing it
        // under Metric.WEIGHT_G. For example, a default of 75 gives 75000.
        val value = (1000 * (if (male) DCUser.DEFAULT_WEIGHT_MALE else DCUser.DEFAULT_WEIGHT_FEMALE)).toInt()
        WeightEntry(value = value, date = utcZoneTime, metric = Metric.WEIGHT_G, createdAt = currentTime)
    }

    /**
     * Runs for every save chain built by saveBodyEntry. It marks the USER_DATA cache scope for
     * update and adds a WEIGHTS_CHANGED action to the pool for later handling.
     */
    private fun notifyWeightsChanged() {
        cacheUpdater.requestUpdate(DeletionScope.USER_DATA)
        actionPool.addAction(DelayedAction(action = DelayedActionType.WEIGHTS_CHANGED))
    }
}
