package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.AuthResult
import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.profile3.ValidationResult

/**
 * Interface that controls the user relationship.
 */
interface UserSessionRepository {

    /**
     * Observes whether the user is logged in or not
     *
     * @return stream that indicates if the user is logged in or not
     */
    fun observeLoggedIn(): i<Boolean>

    /**
     * Get the user credentials
     *
     * @return the user credentials
     */
    fun getUserCredentials(): b0<AuthData>

    /**
     * Get the user ID.
     */
    fun getUserId(): b0<String>

    /**
     * Fetches the user profile data for the given user identity
     *
     * @param userIdentity the user login information
     *
     * @return the validation result of the user profile
     */
    fun fetchUserProfile(userIdentity: UserIdentity): b0<out ValidationResult>

    /**
     * Get the current user's identity.
     *
     * @return the user identity
     */
    fun getUserIdentity(): b0<UserIdentity>

    /**
     * Observes the user settings.
     *
     * @return stream with the user settings
     */
    fun observeUserSettings(): i<AuthResult>

    /**
     * Observes the user credentials
     *
     * @return stream with the user credentials
     */
    fun observeCredentials(): i<AuthData>

    /**
     * Logout the user
     */
    fun logout(): b

    /**
     * Deletes the account
     */
    fun deleteAccount(): b

}
