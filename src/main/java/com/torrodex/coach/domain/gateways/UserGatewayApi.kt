/*
 * Each concern is split between user and guest; local lookups return Maybe, so they can complete
 * empty, while updates, creations and removals return a Completable.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.user.AuthState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * The user (or guest) and the body measures, stored locally and on the user's account.
 */
interface UserGatewayApi {
    fun fetchUser(): Single<DCUser>
    fun observeAuthorized(): Flowable<Boolean>
    fun observeLocalAuthState(): Flowable<AuthState>

    /**
     * initRemoteUser yields a DCUser while guest and local lookups yield UserDto;
     * shouldCleanUpForPreviousUser decides from a new DCUser.
     */
    fun initRemoteUser(): Single<DCUser>
    fun shouldCleanUpForPreviousUser(newUser: DCUser): Single<Boolean>
    fun getLocalGuestUser(): Maybe<UserDto>
    fun initGuestUser(): Single<UserDto>
    fun getLocalUserOrGuest(): Maybe<UserDto>

    fun getLocalGuestMeasures(): Maybe<DCUserMeasures>
    fun getLocalUserMeasures(): Maybe<DCUserMeasures>
    fun initializeUserMeasures(measures: DCUserMeasures): Completable
    fun initializeGuestMeasures(measures: DCUserMeasures): Completable
    fun pushUserMeasures(measures: DCUserMeasures): Completable

    /**
     * Guest measures have only update calls; heart rates and height are Int measures, weight a
     * Float measure.
     */
    fun updateGuestMinHR(minHR: DCUserMeasure<Int>): Completable
    fun updateGuestMaxHR(maxHR: DCUserMeasure<Int>): Completable
    fun updateGuestHeight(height: DCUserMeasure<Int>): Completable
    fun updateGuestWeight(weight: DCUserMeasure<Float>): Completable

    /**
     * User measures pair an update with a create call for each field.
     */
    fun updateUserMinHR(minHR: DCUserMeasure<Int>): Completable
    fun createUserMinHR(minHR: DCUserMeasure<Int>): Completable
    fun updateUserMaxHR(maxHR: DCUserMeasure<Int>): Completable
    fun createUserMaxHR(maxHR: DCUserMeasure<Int>): Completable
    fun updateUserHeight(height: DCUserMeasure<Int>): Completable
    fun createUserHeight(height: DCUserMeasure<Int>): Completable
    /**
     * Weight differs: a plain Float and a date, with no create call.
     */
    fun updateUserWeight(weight: Float, date: LocalDate): Completable

    /**
     * Removal is separate for user data and guest data.
     */
    fun removeUserData(): Completable
    fun removeGuestData(): Completable
}
