/*
 * Declares account loading and clearing as Completables, plus three identity-completion checks or
 * actions that each resolve to a Boolean.
 */
package com.torrodex.coach.domain.gateways

import io.reactivex.Completable
import io.reactivex.Single

interface UserAccountGatewayApi {

    fun loadUserAccount(): Completable

    fun clearUserAccount(): Completable

    fun userIdentityCompleted(): Single<Boolean>

    fun launchUserIdentityCompletion(): Single<Boolean>

    fun completeUserIdentityIfNeeded(): Single<Boolean>

}
