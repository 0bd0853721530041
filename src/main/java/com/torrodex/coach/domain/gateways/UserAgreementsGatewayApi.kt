package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.onboarding.model.UserAgreements
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The agreements (terms of service, data use) of the user and of the guest.
 */
interface UserAgreementsGatewayApi {
    fun fetchUserAgreements(): Maybe<UserAgreements>
    fun pushUserAgreements(userAgreements: UserAgreements): Completable
    fun saveUserAgreements(userAgreements: UserAgreements): Single<UserAgreements>
    fun saveGuestAgreements(userAgreements: UserAgreements): Single<UserAgreements>
    fun loadUserAgreements(): Maybe<UserAgreements>
    fun loadGuestAgreements(): Maybe<UserAgreements>
}
