/*
 * Runs login, logout and token refresh as Completables. Auth state, auth data and the user can
 * each be observed as a Flowable, and the data and the user can also be read once as a Single.
 * canTrustAuthData answers with a Single Boolean.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.entities.user.DCAccountUser
import com.torrodex.coach.domain.entities.user.DCAuthData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface AuthGatewayApi {
    fun login(): Completable
    fun logout(): Completable
    fun observeAuthState(): Flowable<Boolean>
    fun observeAuthData(): Flowable<DCAuthData>
    fun currentAuthData(): Single<DCAuthData>
    fun observeUser(): Flowable<DCAccountUser>
    fun currentUser(): Single<DCAccountUser>
    fun canTrustAuthData(): Single<Boolean>
    fun refreshToken(): Completable
}
