/*
 * Declares loading, versioning and saving of user profiles by id, and observeUser may complete
 * without a profile.
 */
package com.torrodex.coach.articles.user2

import io.reactivex.Maybe
import io.reactivex.Single

internal interface UserRepository {
    fun observeUser(id: Int): Maybe<UserProfile>
    fun getUserVersion(id: Int): Single<Int>
    fun getUserRevision(id: Int): Int
    fun saveUser(userProfile: UserProfile)
}
