package com.torrodex.coach.articles.useridentity

import com.torrodex.coach.articles.identity2.UserIdentity
import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.i
import com.torrodex.coach.articles.optional.a

/**
 * identity is nullable, so callers must handle having none held.
 */
interface UserIdentityStore {
    fun delete() : b
    var identity : UserIdentity?
    fun save(value : String)
    val savedValueChanges : i<a<String>>
}
