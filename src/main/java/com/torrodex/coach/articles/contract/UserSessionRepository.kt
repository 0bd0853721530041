package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.AuthResult
import com.torrodex.coach.articles.identity2.AuthData
import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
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
    fun observeLoggedIn(): Flowable<Boolean>

    /**
     * Get the user credentials
     *
     * @return the user credentials
     */
    fun getUserCredentials(): Single<AuthData>

    /**
     * Get the user ID.
     */
    fun getUserId(): Single<String>

    /**
     * Fetches the user profile data for the given user identity
     *
     * @param userIdentity the user login information
     *
     * @return the validation result of the user profile
     */
    fun fetchUserProfile(userIdentity: UserIdentity): Single<out ValidationResult>

    /**
     * Get the current user's identity.
     *
     * @return the user identity
     */
    fun getUserIdentity(): Single<UserIdentity>

    /**
     * Observes the user settings.
     *
     * @return stream with the user settings
     */
    fun observeUserSettings(): Flowable<AuthResult>

    /**
     * Observes the user credentials
     *
     * @return stream with the user credentials
     */
    fun observeCredentials(): Flowable<AuthData>

    /**
     * Logout the user
     */
    fun logout(): Completable

    /**
     * Deletes the account
     */
    fun deleteAccount(): Completable

}
