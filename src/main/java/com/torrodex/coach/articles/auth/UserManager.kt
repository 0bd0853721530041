package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.entities.DCUser
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Управляет текущим состоянием авторизации и предоставляет [DCUser], связанный с авторизацией.
 */
interface UserManager {
    fun currentUser(): Single<DCUser>

    /**
     * DefaultUserManager fails this with UserNotAuthorizedException while the current user is a
     * guest.
     */
    fun forceRefresh(): Completable

    fun refreshAndReturnUser(): Single<DCUser>

    fun resetToGuest(): Completable
}
