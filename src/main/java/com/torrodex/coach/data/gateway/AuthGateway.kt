/*
 * Exposes the account manager's login state and credentials as Rx streams for the domain layer.
 * The auth state stream drives the rest: observeAuthData switches between live account updates and
 * a guest value, and currentAuthData takes the first value of that same stream.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.entities.user.DCAuthData
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.geonauteaccount.GAccountManager
import com.torrodex.coach.geonauteaccount.GARefreshResult

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class AuthGateway @Inject constructor(private val manager: GAccountManager) : AuthGatewayApi {

    override fun logout(): Completable = manager.logout()

    override fun observeAuthState(): Flowable<Boolean> = manager.authStates()
            .toFlowable(BackpressureStrategy.LATEST)

    /**
     * switchMap drops the previous account subscription whenever the auth state changes, so a
     * logout stops account updates; a null or false state is treated as guest.
     */
    override fun observeAuthData(): Flowable<DCAuthData> =
        manager.authStates()
            .switchMap { authorized ->
                if (authorized == true) manager.accountUpdates()
                    .map { account -> DCAuthData(account.ldid, account.requestKey) }
                else Observable.just(DCAuthData.GUEST)
            }
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()

    override fun currentAuthData(): Single<DCAuthData> = observeAuthData().firstOrError()

    /**
     * Any refresh error counts as untrustworthy, and a critical failure status does too.
     */
    override fun canTrustAuthData(): Single<Boolean> = manager.accountRefreshWithResult()
        .map { it.status != GARefreshResult.Status.FAILED_CRITICALLY }
        .onErrorReturn { false }

    override fun refreshToken(): Completable = manager.accountRefresh()

    class Provider @Inject constructor(it: AuthGateway) : DIProvider<AuthGateway>(it)
}
