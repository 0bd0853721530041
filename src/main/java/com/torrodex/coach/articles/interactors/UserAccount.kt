package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.s21.b
import com.torrodex.coach.articles.s21.b0

/**
 * Implemented by UserAccountInteractor, which reports each failure tagged with the method name.
 */
interface UserAccount {
    fun loadUserIdentity(): b
    fun loadStdUserProfile(): b
    fun clearUserData(): b
    fun isUserIdentityCompleted(): b0<Boolean>
}
