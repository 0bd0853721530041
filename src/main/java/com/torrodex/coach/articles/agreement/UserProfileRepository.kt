/*
 * Contract for fetching a UserProfile as a Maybe, saving it as a Completable, and removing it
 * synchronously by user id.
 */
package com.torrodex.coach.articles.agreement

import io.reactivex.Completable
import io.reactivex.Maybe

interface UserProfileRepository {
    fun fetchUserMeasures(id: Int): Maybe<UserProfile>
    fun saveUserMeasures(userMeasures: UserProfile): Completable
    fun remove(userId: Int): Int
}
