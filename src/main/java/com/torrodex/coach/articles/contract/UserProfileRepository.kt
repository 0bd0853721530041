package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.UserDto
import com.torrodex.coach.articles.activity3.UserMeasure
import com.torrodex.coach.articles.activity3.UserMeasures
import com.torrodex.coach.articles.activity3.UserProfile
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.s21.n
import org.joda.time.LocalDate

/**
 * Represents user profile and user measures related features
 */
interface UserProfileRepository {

    /**
     * Fetches the local user profile
     */
    fun fetchLocalUser(): b0<UserProfile?>

    /**
     * Saves local user profile [localUser] to the storage
     */
    fun saveLocalUser(localUser: UserProfile): b0<UserProfile>

    /**
     * Fetches [UserProfile] entity from the storage
     */
    fun getSavedUser(): b0<UserProfile>

    /**
     * Observes user measures
     */
    fun getUserMeasures(): n<UserMeasures>

    /**
     * Observes user goals
     */
    fun observeUserGoals(): n<UserDto?>

    /**
     * Resets the local [UserProfile]
     */
    fun resetUserProfile(): b

    /**
     * Clears the local user data
     */
    fun clearUserData(): b

    /**
     * Checks whether [newUser] is a new user
     */
    fun checkNewUser(newUser: UserProfile): b0<Boolean>

    /**
     * Saves [weight] for the specified [date]
     */
    fun saveWeight(weight: Float, date: LocalDate): b


    /**
     * Observes changes of user goals
     */
    fun observeUserGoalsChanges(): n<UserDto?>

    /**
     * Observes changes of user measures
     */
    fun observeMeasuresChanges(): n<UserMeasures>

    /**
     * Fetches the user profile
     */
    fun getUser(): b0<UserProfile?>

    /**
     * Observe if user has already onboarded
     */
    fun observeOnboardingCompleted(): i<Boolean>

    /**
     * Fetches [UserDto] entity with user goals
     */
    fun fetchUserGoals(): b0<UserDto>

    /**
     * Update user measure [weight]
     */
    fun updateWeight(weight: UserMeasure<Float>): b

    /**
     * Saves [userMeasures]
     */
    fun saveUserMeasures(userMeasures: UserMeasures): b

    /**
     * Updates [userMeasures]
     */
    fun updateUserMeasures(userMeasures: UserMeasures): b

    /**
     * Applies [userMeasures]
     */
    fun applyUserMeasures(userMeasures: UserMeasures): b

    /**
     * Updates user measure [height]
     */
    fun updateHeight(height: UserMeasure<Int>): b

    /**
     * Saves user measure [height]
     */
    fun saveHeight(height: UserMeasure<Int>): b

    /**
     * Applies user measure [height]
     */
    fun applyHeight(height: UserMeasure<Int>): b

    /**
     * Updates user measure [maxHR]
     */
    fun updateMaxHr(maxHR: UserMeasure<Int>): b

    /**
     * Saves user measure [maxHR]
     */
    fun saveMaxHr(maxHR: UserMeasure<Int>): b

    /**
     * Applies user measure [maxHR]
     */
    fun applyMaxHr(maxHR: UserMeasure<Int>): b

    /**
     * Updates user measure [minHR]
     */
    fun updateMinHr(minHR: UserMeasure<Int>): b

    /**
     * Saves user measure [minHR]
     */
    fun saveMinHr(minHR: UserMeasure<Int>): b

    /**
     * Applies user measure [minHR]
     */
    fun applyMinHr(minHR: UserMeasure<Int>): b

}
