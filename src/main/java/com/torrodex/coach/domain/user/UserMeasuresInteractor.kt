/*
 * Reads and writes a user's heart-rate, height and weight measures, sending each write to the
 * gateway's guest or user calls depending on whether the current profile is a guest. For signed-in
 * users, a measure recorded today is updated in place; otherwise a new one is created. Weight
 * skips that choice and goes straight to the gateway with today's date. The HR getters can first
 * queue reset writes through correctHrValues, then read the locally stored measures. Bound getters
 * derive input limits from the companion constants and the current profile.
 */
package com.torrodex.coach.domain.user

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.UserGatewayApi
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.LocalDate
import toothpick.InjectConstructor
import kotlin.math.max
import kotlin.math.min

@InjectConstructor
class UserMeasuresInteractor(private val userProfileEntry: UserProfileEntry,
                             internal val userGateway: UserGatewayApi,
                             errorClassifier: ErrorClassifierApi) {
    /**
     * Shared by the four public update methods, which hand any error to resumeCompletable along
     * with a format string and the value being written.
     */
    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Guest values are stored as a fresh DCUserMeasure stamped with the current time, with no
     * same-day check.
     */
    fun updateMinHR(minHR: Int) = executeIfAuthorizedOr(
            { (updateUserMinHr(minHR)) },
            { (userGateway.updateGuestMinHR(
                    DCUserMeasure(minHR, recordTime = DateTime.now())
            ))
            }).onErrorResumeNext { error ->
        errorHandling.resumeCompletable(error, "updateMinHR(%d)", minHR)
    }

    fun updateMaxHR(maxHR: Int) = executeIfAuthorizedOr(
            { (updateUserMaxHr(maxHR)) },
            { (userGateway.updateGuestMaxHR(
                    DCUserMeasure(maxHR, recordTime = DateTime.now()))) }
    ).onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "updateMaxHR(%d)", maxHR) }

    fun updateHeight(height: Int) = executeIfAuthorizedOr(
            { (updateUserHeight(height)) },
            { (userGateway.updateGuestHeight(
                    DCUserMeasure(height, recordTime = DateTime.now()))) }
    ).onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "updateHeight(%d)", height) }

    fun updateWeight(weight: Float) = executeIfAuthorizedOr(
            { (updateUserWeight(weight)) },
            { (userGateway.updateGuestWeight(
                    DCUserMeasure(weight, recordTime = DateTime.now()))) }
    ).onErrorResumeNext { error -> errorHandling.resumeCompletable(error, "updateWeight(%d)", weight) }

    /**
     * With correctInvalid set, the correction writes finish before the local measures are read. If
     * no stored minHR exists, the value falls back to the profile read before any correction.
     */
    fun getUserRestHr(correctInvalid: Boolean): Single<Int> =
            userProfileEntry.currentUser().flatMap {
                // Defer makes the branch run only when the Single is subscribed, not while the
                // chain is being built.
                Single.defer {
                    if (correctInvalid)
                        correctHrValues(it).andThen(
                                getLocalMeasures(it.isGuest)
                                        .toSingle()
                                        .map { measures -> measures.minHR?.value ?: it.minHR })
                    else
                        Single.just(it.minHR)
                }
            }

    /**
     * Same flow as getUserRestHr, but reads maxHR from the local measures and falls back to the
     * profile's maxHR.
     */
    fun getUserMaxHr(correctInvalid: Boolean): Single<Int> =
            userProfileEntry.currentUser().flatMap {
                Single.defer {
                    if (correctInvalid)
                        correctHrValues(it).andThen(
                                getLocalMeasures(it.isGuest)
                                        .toSingle()
                                        .map { measures -> measures.maxHR?.value ?: it.maxHR })
                    else
                        Single.just(it.maxHR)
                }
            }

    fun getUserRestHrLowerBound(): Single<Int> =
            Single.just(DEFAULT_REST_HR_LIMIT_LOW)

    fun getUserRestHrUpperBound(): Single<Int> =
            userProfileEntry.currentUser().map {
                val maxHr = it.maxHR
                // For example, maxHR 180 gives min(179, 200) = 179, and maxHR 0 gives 200.
                if (maxHr == null || maxHr != 0)
                    min(it.maxHR - 1,
                            DEFAULT_REST_HR_LIMIT_HIGH)
                else
                    DEFAULT_REST_HR_LIMIT_HIGH
            }

    fun getUserMaxHrLowerBound(): Single<Int> =
            userProfileEntry.currentUser().map {
                val minHR = it.minHR
                // For example, minHR 60 gives max(61, 100) = 100, and minHR 0 gives 100.
                if (minHR == null || minHR != 0)
                    max(it.minHR + 1,
                            DEFAULT_MAX_HR_LIMIT_LOW)
                else
                    DEFAULT_MAX_HR_LIMIT_LOW
            }

    fun getUserMaxHrUpperBound(): Single<Int> =
            userProfileEntry.currentUser().map {
                // A null isMale fails the == true test, so it gets the female limit of 226.
                if (it.isMale == true)
                    DEFAULT_MAX_HR_LIMIT_HIGH_MALE
                else
                    DEFAULT_MAX_HR_LIMIT_HIGH_FEMALE
            }

    /**
     * Only one of the two gateway reads runs, chosen when the Maybe is subscribed.
     */
    internal fun getLocalMeasures(isGuest: Boolean) =
            Maybe.defer {
                if (isGuest)
                    userGateway.getLocalGuestMeasures()
                else
                    userGateway.getLocalUserMeasures()
            }

    // Updates today's measure in place, otherwise records a new one
    private fun updateUserMinHr(minHR: Int) = userProfileEntry.currentUser()
            .flatMapCompletable { user ->
                val minHRMeasure = user.minHRMeasure
                // The id check ensures only a measure that is already stored is sent to
                // updateUserMinHR; a measure with no id or no updatedTime leads to a create.
                Completable.defer {
                    if (minHRMeasure?.id != null
                            && minHRMeasure.updatedTime?.toLocalDate() == LocalDate.now()) {
                        userGateway.updateUserMinHR(minHRMeasure.copy(value = minHR))
                    } else {
                        userGateway.createUserMinHR(
                                DCUserMeasure(minHR, recordTime = DateTime.now()))
                    }
                }
            }

    /**
     * Same today-or-new rule as updateUserMinHr, applied to the max HR measure.
     */
    private fun updateUserMaxHr(maxHR: Int) = userProfileEntry.currentUser()
            .flatMapCompletable { user ->
                val maxHRMeasure = user.maxHRMeasure
                Completable.defer {
                    if (maxHRMeasure?.id != null
                            && maxHRMeasure.updatedTime?.toLocalDate() == LocalDate.now()) {
                        userGateway.updateUserMaxHR(maxHRMeasure.copy(value = maxHR))
                    } else {
                        userGateway.createUserMaxHR(
                                DCUserMeasure(maxHR, recordTime = DateTime.now()))
                    }
                }
            }

    /**
     * Same today-or-new rule, applied to the height measure.
     */
    private fun updateUserHeight(height: Int) = userProfileEntry.currentUser()
            .flatMapCompletable {
                val heightMeasure = it.heightMeasure
                Completable.defer {
                    if (heightMeasure?.id != null
                            && heightMeasure.updatedTime?.toLocalDate() == LocalDate.now()) {
                        userGateway.updateUserHeight(heightMeasure.copy(value = height))
                    } else {
                        userGateway.createUserHeight(
                                DCUserMeasure(height, recordTime = DateTime.now()))
                    }
                }
            }

    /**
     * Unlike min HR, max HR and height, this does not look at an existing measure; it passes the
     * value and today's date to the gateway.
     */
    private fun updateUserWeight(weight: Float) = userGateway.updateUserWeight(weight, LocalDate.now())

    // Guests run supplier, signed-in users run provider
    private fun executeIfAuthorizedOr(
            provider: () -> Completable,
            supplier: () -> Completable
    ) = userProfileEntry.currentUser().flatMapCompletable { if (it.isGuest) supplier() else provider() }

    // Resets heart rate values that are inconsistent or out of range
    internal fun correctHrValues(dcUser: DCUser): Completable {
        // Each entry is a full public update, so it follows the guest or user routing and its own
        // error handling.
        val corrections = ArrayList<Completable>()
        // For example, minHR 160 and maxHR 150 queue both resets.
        if (dcUser.maxHR <= dcUser.minHR) {
            corrections.add(updateMinHR(DCUser.DEFAULT_MIN_HR))
            corrections.add(updateMaxHR(dcUser.defaultMaxHR))
        }
        if (dcUser.minHR < DEFAULT_REST_HR_LIMIT_LOW
                || dcUser.minHR > DEFAULT_REST_HR_LIMIT_HIGH) {
            // Because ifEmpty only runs its block on an empty list, min HR is reset here only when
            // the first check queued nothing. For example, minHR 30 with maxHR 180 resets only min
            // HR.
            corrections.ifEmpty {
                corrections.add(updateMinHR(DCUser.DEFAULT_MIN_HR))
            }
        }
        // concat subscribes the writes one after another; an empty list completes at once.
        return Completable.concat(corrections)
    }

    /**
     * 35 and 200 bound resting HR, 100 is the max-HR floor, and 220 and 226 are the male and
     * female max-HR ceilings.
     */
    companion object {
        private const val DEFAULT_REST_HR_LIMIT_LOW = 35

        private const val DEFAULT_REST_HR_LIMIT_HIGH = 200

        private const val DEFAULT_MAX_HR_LIMIT_LOW = 100

        private const val DEFAULT_MAX_HR_LIMIT_HIGH_MALE = 220

        private const val DEFAULT_MAX_HR_LIMIT_HIGH_FEMALE = 226

        private val TAG = UserMeasuresInteractor::class.java.simpleName
    }
}
