/*
 * Declares the session API as streams (user with auth data, user state, online status, auth
 * states), single reads of auth state and onboarding status, and a reset. requireAuthorized and
 * withAuthOrFallback take their sources as functions, so an implementation can decide whether to
 * build them. The fallback yields a plain value, not a Single.
 */
package com.torrodex.coach.articles.auth

import com.torrodex.coach.domain.user.AuthState

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.identity2.AuthData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import kotlin.Pair

// Фасад для управления сессией пользователя и получением данных авторизации.
interface UserSessionFacade {
    fun observeUserAuth(): Flowable<Pair<DCUser, AuthData>>
    fun observeUserState(): Flowable<UserState>
    fun observeOnlineStatus(): Flowable<Boolean>
    fun observeAuthStates(): Flowable<AuthState>

    fun <T> requireAuthorized(provider: () -> Single<T>): Single<T>
    fun <T> withAuthOrFallback(provider: () -> Single<T>, fallback: () -> T): Single<T>

    fun getAuthState(): Single<AuthState>
    fun getOnboardingStatus(): Single<OnboardingStatus>

    fun resetSession(): Completable
}
