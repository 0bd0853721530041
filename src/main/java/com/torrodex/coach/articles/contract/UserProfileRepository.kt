package com.torrodex.coach.articles.contract

import com.torrodex.coach.domain.entities.UserDto
import com.torrodex.coach.articles.activity3.UserMeasure
import com.torrodex.coach.articles.activity3.UserMeasures
import com.torrodex.coach.articles.activity3.UserProfile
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
    fun fetchLocalUser(): Single<UserProfile?>

    /**
     * Saves local user profile [localUser] to the storage
     */
    fun saveLocalUser(localUser: UserProfile): Single<UserProfile>

    /**
     * Fetches [UserProfile] entity from the storage
     */
    fun getSavedUser(): Single<UserProfile>

    /**
     * Observes user measures
     */
    fun getUserMeasures(): Maybe<UserMeasures>

    /**
     * Observes user goals
     */
    fun observeUserGoals(): Maybe<UserDto?>

    /**
     * Resets the local [UserProfile]
     */
    fun resetUserProfile(): Completable

    /**
     * Clears the local user data
     */
    fun clearUserData(): Completable

    /**
     * Checks whether [newUser] is a new user
     */
    fun checkNewUser(newUser: UserProfile): Single<Boolean>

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
    fun observeMeasuresChanges(): Maybe<UserMeasures>

    /**
     * Fetches the user profile
     */
    fun getUser(): Single<UserProfile?>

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
    fun updateWeight(weight: UserMeasure<Float>): Completable

    /**
     * Saves [userMeasures]
     */
    fun saveUserMeasures(userMeasures: UserMeasures): Completable

    /**
     * Updates [userMeasures]
     */
    fun updateUserMeasures(userMeasures: UserMeasures): Completable

    /**
     * Applies [userMeasures]
     */
    fun applyUserMeasures(userMeasures: UserMeasures): Completable

    /**
     * Updates user measure [height]
     */
    fun updateHeight(height: UserMeasure<Int>): Completable

    /**
     * Saves user measure [height]
     */
    fun saveHeight(height: UserMeasure<Int>): Completable

    /**
     * Applies user measure [height]
     */
    fun applyHeight(height: UserMeasure<Int>): Completable

    /**
     * Updates user measure [maxHR]
     */
    fun updateMaxHr(maxHR: UserMeasure<Int>): Completable

    /**
     * Saves user measure [maxHR]
     */
    fun saveMaxHr(maxHR: UserMeasure<Int>): Completable

    /**
     * Applies user measure [maxHR]
     */
    fun applyMaxHr(maxHR: UserMeasure<Int>): Completable

    /**
     * Updates user measure [minHR]
     */
    fun updateMinHr(minHR: UserMeasure<Int>): Completable

    /**
     * Saves user measure [minHR]
     */
    fun saveMinHr(minHR: UserMeasure<Int>): Completable

    /**
     * Applies user measure [minHR]
     */
    fun applyMinHr(minHR: UserMeasure<Int>): Completable

}
