package com.torrodex.coach.articles.contract

import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.domain.entities.DCUserMeasure
import com.torrodex.coach.domain.entities.DCUserMeasures
import com.torrodex.coach.domain.entities.DCUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import io.reactivex.Maybe
import org.joda.time.LocalDate

/**
 * Represents user profile and user measures related features
 */
interface UserProfileRepository {

    /**
     * Fetches the local user profile
     */
    fun fetchLocalUser(): Single<DCUser?>

    /**
     * Saves local user profile [localUser] to the storage
     */
    fun saveLocalUser(localUser: DCUser): Single<DCUser>

    /**
     * Fetches [DCUser] entity from the storage
     */
    fun getSavedUser(): Single<DCUser>

    /**
     * Observes user measures
     */
    fun getUserMeasures(): Maybe<DCUserMeasures>

    /**
     * Observes user goals
     */
    fun observeUserGoals(): Maybe<UserDto?>

    /**
     * Resets the local [DCUser]
     */
    fun resetUserProfile(): Completable

    /**
     * Clears the local user data
     */
    fun clearUserData(): Completable

    /**
     * Checks whether [newUser] is a new user
     */
    fun checkNewUser(newUser: DCUser): Single<Boolean>

    /**
     * Saves [weight] for the specified [date]
     */
    fun saveWeight(weight: Float, date: LocalDate): Completable


    /**
     * Observes changes of user goals
     */
    fun observeUserGoalsChanges(): Maybe<UserDto?>

    /**
     * Observes changes of user measures
     */
    fun observeMeasuresChanges(): Maybe<DCUserMeasures>

    /**
     * Fetches the user profile
     */
    fun getUser(): Single<DCUser?>

    /**
     * Observe if user has already onboarded
     */
    fun observeOnboardingCompleted(): Flowable<Boolean>

    /**
     * Fetches [UserDto] entity with user goals
     */
    fun fetchUserGoals(): Single<UserDto>

    /**
     * Update user measure [weight]
     */
    fun updateWeight(weight: DCUserMeasure<Float>): Completable

    /**
     * Saves [userMeasures]
     */
    fun saveUserMeasures(userMeasures: DCUserMeasures): Completable

    /**
     * Updates [userMeasures]
     */
    fun updateUserMeasures(userMeasures: DCUserMeasures): Completable

    /**
     * Applies [userMeasures]
     */
    fun applyUserMeasures(userMeasures: DCUserMeasures): Completable

    /**
     * Updates user measure [height]
     */
    fun updateHeight(height: DCUserMeasure<Int>): Completable

    /**
     * Saves user measure [height]
     */
    fun saveHeight(height: DCUserMeasure<Int>): Completable

    /**
     * Applies user measure [height]
     */
    fun applyHeight(height: DCUserMeasure<Int>): Completable

    /**
     * Updates user measure [maxHR]
     */
    fun updateMaxHr(maxHR: DCUserMeasure<Int>): Completable

    /**
     * Saves user measure [maxHR]
     */
    fun saveMaxHr(maxHR: DCUserMeasure<Int>): Completable

    /**
     * Applies user measure [maxHR]
     */
    fun applyMaxHr(maxHR: DCUserMeasure<Int>): Completable

    /**
     * Updates user measure [minHR]
     */
    fun updateMinHr(minHR: DCUserMeasure<Int>): Completable

    /**
     * Saves user measure [minHR]
     */
    fun saveMinHr(minHR: DCUserMeasure<Int>): Completable

    /**
     * Applies user measure [minHR]
     */
    fun applyMinHr(minHR: DCUserMeasure<Int>): Completable

}
