/*
 * Reads and writes a user's weight, height, maximum and resting heart rate, profile and favourite
 * sports through `stdManager.userInfo`, returning Rx `Single` or `Completable` results. Create
 * methods record a new measure dated today, while put methods update an existing measure
 * identified by its `measureId`. Every measure returned by the backend is turned back into a
 * `DCUserMeasure` by one of the small function objects, each of which delegates to
 * `IdentityMapper`. The profile fetch combines the account identity with the recent measures, and
 * favourite sports travel as one serialized string under a single storage key.
 */
package com.torrodex.coach.articles.user

import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.contract.UserSessionRepository
import io.reactivex.rxkotlin.Singles
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.mapping.IdentityMapper
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.results.Results.Outcome
import com.torrodex.coach.articles.profile2.SportsSerializer
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.toZipResults
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.measure.StdRecentMeasure
import com.torrodex.coach.sportstrackingdata.entities.user.storage.StdStorage
import com.torrodex.coach.sportstrackingdata.manager.param.StorageKey
import org.joda.time.LocalDate
import kotlin.math.roundToInt

/**
 * The companion's put helpers take this instance as a parameter so they can reach `stdManager`
 * from outside the instance.
 */
class UserFetcher(
    private val stdManager: StdManager,
    private val userAccountGateway: UserSessionRepository,
    private val favoriteSportConverter: SportsSerializer
) {

    /**
     * `Single.defer` delays the `measureId` check and the update request until subscription, so
     * each subscriber triggers its own update and a missing id surfaces as an error signal rather
     * than a thrown exception.
     */
    fun putUserWeight(weight: DCUserMeasure<Float>): Single<DCUserMeasure<Float>> = Single.defer { putWeightNow(weight, this) }

    fun putUserHeight(height: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> = Single.defer { putHeightNow(height, this) }

    fun putUserMaxHR(maxHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> = Single.defer { putMaxHeartRateNow(maxHR, this) }

    fun putUserMinHR(minHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> = Single.defer { putMinHeartRateNow(minHR, this) }

    // weight is stored in grams
    fun createWeightMeasure(weight: DCUserMeasure<Float>): Single<DCUserMeasure<Float>> =
        stdManager.userInfo
            .createMeasure(Metric.WEIGHT_G.code, (weight.value * 1000).roundToInt(), LocalDate.now())
            .map(WeightConverter)

    /**
     * Unlike the put methods, the create methods call `createMeasure` as soon as they are invoked
     * and stamp the measure with the date of that call, ignoring any date carried by the argument.
     */
    fun createHeightMeasure(height: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> =
        stdManager.userInfo
            .createMeasure(Metric.HEIGHT.code, height.value, LocalDate.now())
            .map(HeightConverter)

    /**
     * The maximum heart rate is stored under the `HEART_RATE_MAX` code, and the value is passed
     * through unchanged.
     */
    fun createMaxHeartRateMeasure(maxHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> =
        stdManager.userInfo
            .createMeasure(Metric.HEART_RATE_MAX.code, maxHR.value, LocalDate.now())
            .map(MaxHeartRateConverter)

    /**
     * The minimum heart rate is written under the `HEART_RATE_REST` code, so the rest and min
     * names refer to the same stored measure.
     */
    fun createMinHeartRateMeasure(minHR: DCUserMeasure<Int>): Single<DCUserMeasure<Int>> =
        stdManager.userInfo
            .createMeasure(Metric.HEART_RATE_REST.code, minHR.value, LocalDate.now())
            .map(MinHeartRateConverter)

    /**
     * Both requests are zipped, so the result waits for the identity and the recent measures, and
     * each side arrives wrapped as an `Outcome` for `ProfileMeasuresMapper`.
     */
    fun fetchProfileAndMeasures(): Single<DCUser> =
        Singles.zip(
            userAccountGateway.userIdentity.toZipResults(),
            stdManager.userInfo.recentMeasures.toZipResults()
        ).map(ProfileMeasuresMapper)

    /**
     * When the storage lookup completes without a value, `switchIfEmpty` supplies an empty set, so
     * callers never see an empty result for a user who has not saved sports.
     */
    fun fetchUserFavoriteSports(): Single<Set<Int>> =
        stdManager.userInfo
            .getDataStorageContentByKey(StorageKey.DECATHLON_COACH_FAV_SPORTS)
            .map(StorageValueExtractor)
            .map { favoriteSportConverter.deserialize(it) }
            .switchIfEmpty(Single.just(emptySet()))

    /**
     * `ignoreElement` drops whatever the storage call emits, so callers only learn about
     * completion or failure.
     */
    fun setFavoriteSports(sportIds: Set<Int>): Completable =
        stdManager.userInfo
            .setDataStorageContentByKey(favoriteSportConverter.serialize(sportIds), StorageKey.DECATHLON_COACH_FAV_SPORTS)
            .ignoreElement()

    /**
     * Only the raw string value of the storage entry is passed on to the deserializer.
     */
    private object StorageValueExtractor : Function1<StdStorage, String> {
        override fun invoke(it: StdStorage) = it.value
    }

    private object ProfileMeasuresMapper : Function1<Pair<Outcome<UserIdentity>, Outcome<List<StdRecentMeasure>>>, DCUser> {
        /**
         * `orThrow` is applied to the profile before the measures, and only after both are
         * unwrapped does `IdentityMapper.fromIdentity` build the `DCUser`.
         */
        override fun invoke(pair: Pair<Outcome<UserIdentity>, Outcome<List<StdRecentMeasure>>>): DCUser {
            val profile = pair.first
            val measures = pair.second
            return IdentityMapper.fromIdentity(profile.orThrow, measures.orThrow)
        }
    }

    companion object {
        private val LOG by lazyLogger("UserFetcher")

        /**
         * A null `measureId` yields `Single.error` with an `IllegalArgumentException`, so no
         * update is sent for a measure that was never created.
         */
        private fun putMinHeartRateNow(minHR: DCUserMeasure<Int>, repository: UserFetcher): Single<DCUserMeasure<Int>> =
            minHR.measureId?.let {
                repository.stdManager.userInfo.updateMeasure(it.toInt(), Metric.HEART_RATE_REST.code, minHR.value, minHR.updatedTime)
                    .map(MinHeartRateMeasureMapper)
            } ?: Single.error(IllegalArgumentException("putUserMinHR $minHR, minHR.id must not be null!"))

        private fun putMaxHeartRateNow(maxHR: DCUserMeasure<Int>, repository: UserFetcher): Single<DCUserMeasure<Int>> =
            maxHR.measureId?.let {
                // The update uses the measure's own `updatedTime` rather than today's date, which
                // keeps the original timestamp of an edited entry.
                repository.stdManager.userInfo.updateMeasure(it.toInt(), Metric.HEART_RATE_MAX.code, maxHR.value, maxHR.updatedTime)
                    .map(MaxHeartRateMeasureMapper)
            } ?: Single.error(IllegalArgumentException("putUserMaxHR $maxHR, maxHR.id must not be null!"))

        private fun putHeightNow(height: DCUserMeasure<Int>, repository: UserFetcher): Single<DCUserMeasure<Int>> =
            height.measureId?.let {
                repository.stdManager.userInfo.updateMeasure(it.toInt(), Metric.HEIGHT.code, height.value, height.updatedTime)
                    .map(HeightMeasureMapper)
            } ?: Single.error(IllegalArgumentException("putUserHeight $height, height.id must not be null!"))

        private fun putWeightNow(weight: DCUserMeasure<Float>, repository: UserFetcher): Single<DCUserMeasure<Float>> =
            weight.measureId?.let {
                // The weight is converted from kilograms to whole grams before the update, for
                // example 72.35 × 1000 = 72350.0, which becomes 72350, and 70.0004 gives 70000.4,
                // which rounds to 70000.
                repository.stdManager.userInfo.updateMeasure(it.toInt(), Metric.WEIGHT_G.code, (weight.value * 1000).roundToInt(), weight.updatedTime)
                    .map(WeightMeasureMapper)
            } ?: Single.error(IllegalArgumentException("putUserWeight $weight, weight.id must not be null!"))

    }

    /**
     * Each `*Converter` serves a create method and each `*MeasureMapper` serves the matching put
     * method, and both members of a pair make the same `IdentityMapper` call.
     */
    private object WeightConverter : Function1<StdMeasure, DCUserMeasure<Float>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToWeight(it)
    }

    private object WeightMeasureMapper : Function1<StdMeasure, DCUserMeasure<Float>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToWeight(it)
    }

    private object HeightConverter : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToHeight(it)
    }

    private object HeightMeasureMapper : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToHeight(it)
    }

    private object MaxHeartRateConverter : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToMaxHeartRate(it)
    }

    private object MaxHeartRateMeasureMapper : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToMaxHeartRate(it)
    }

    private object MinHeartRateConverter : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToMinHeartRate(it)
    }

    private object MinHeartRateMeasureMapper : Function1<StdMeasure, DCUserMeasure<Int>> {
        override fun invoke(it: StdMeasure) = IdentityMapper.convertToMinHeartRate(it)
    }

}
