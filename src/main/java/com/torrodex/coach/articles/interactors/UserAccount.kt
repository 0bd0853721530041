/*
 * Declares loading, clearing and checking the completeness of the user's identity and profile,
 * returned as Rx results.
 */
package com.torrodex.coach.articles.interactors

import io.reactivex.Completable
import io.reactivex.Single

interface UserAccount {
    fun loadUserIdentity(): Completable
    fun loadStdUserProfile(): Completable
    fun clearUserData(): Completable
    fun isUserIdentityCompleted(): Single<Boolean>
}
