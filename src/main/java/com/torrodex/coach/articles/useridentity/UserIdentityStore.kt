/*
 * Declares a store holding a nullable UserIdentity, a saved string value with a stream of its
 * changes, and deletion as a Completable.
 */
package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.Completable
import io.reactivex.Flowable
import com.torrodex.coach.articles.optional.a

interface UserIdentityStore {
    fun delete() : Completable
    var identity : UserIdentity?
    fun save(value : String)
    val savedValueChanges : Flowable<a<String>>
}
