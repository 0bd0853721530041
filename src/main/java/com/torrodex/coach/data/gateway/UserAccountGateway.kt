/*
 * Keeps the stored user account in step with two remote sources: the tracking service profile and
 * the login service's contact email and identity. The account is written into the preference
 * controller. The identity-completed flag in those same preferences is set by
 * completeUserIdentityIfNeeded and read back by userIdentityCompleted.
 */
package com.torrodex.coach.data.gateway

import com.torrodex.coach.data.preferences.UserAccountPreferenceController
import com.torrodex.coach.domain.di.DIProvider
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.user.StdProfile
import com.torrodex.decathlonlogin.DktLoginManager
import com.torrodex.decathlonlogin.api.sportsuserlite.model.ContactItem
import com.torrodex.decathlonlogin.api.sportsuserlite.model.Identity
import com.torrodex.decathlonlogin.exception.DktLoginException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3
import toothpick.InjectConstructor

@InjectConstructor
class UserAccountGateway(
    private val stdManager: StdManager,
    private val dktLoginManager: DktLoginManager,
    private val userAccountPreference: UserAccountPreferenceController
) : UserAccountGatewayApi {

    /**
     * zip waits for all three sources and fails as soon as any one of them errors, so nothing is
     * written unless all three succeed; callers see only completion.
     */
    override fun loadUserAccount(): Completable = Single.zip(
        stdManager.userInfo.getProfile(),
        dktLoginManager.getContactEmail(),
        dktLoginManager.getIdentity(),
        Function3 { profile: StdProfile, contactItem: ContactItem, identity: Identity ->
            userAccountPreference.updateUserAccount(profile.id, contactItem.value, identity)
        })
        .ignoreElement()

    /**
     * Emits true without opening any flow when the identity is already full, otherwise the
     * completion flow's success flag; the result is stored before subscribers get it, and errors
     * skip the write.
     */
    override fun completeUserIdentityIfNeeded(): Single<Boolean> {
        return dktLoginManager.getIdentity()
            .map { shouldCompleteIdentity(it) }
            .flatMap { mustCompleteIdentity ->
                if (mustCompleteIdentity) launchUserIdentityCompletion()
                else Single.just(true)
            }.doOnSuccess { userAccountPreference.setIdentityCompleted(it) }
    }

    /**
     * A null exception means the flow ended and its success flag is emitted; any exception becomes
     * an error.
     */
    override fun launchUserIdentityCompletion() = Single.create<Boolean> { emitter ->
        dktLoginManager.launchIdentityCompletion { success: Boolean, e: DktLoginException? ->
            if (e == null) emitter.onSuccess(success)
            else emitter.onError(e)
        }
    }

    /**
     * The preference is read when this method is called, not on subscription.
     */
    override fun userIdentityCompleted() = Single.just(userAccountPreference.getIdentityCompleted())

    override fun clearUserAccount(): Completable =
        Completable.fromAction { userAccountPreference.clearUserAccount() }

    /**
     * Any missing field is enough, e.g. an identity with every text field filled but no birthdate
     * returns true.
     */
    private fun shouldCompleteIdentity(userIdentity: Identity): Boolean {
        // the identity is incomplete as soon as one of these fields is missing
        return when {
            userIdentity.firstname.isNullOrEmpty() -> true
            userIdentity.lastname.isNullOrEmpty() -> true
            userIdentity.birthdate == null -> true
            userIdentity.gender == null -> true
            userIdentity.language.isNullOrEmpty() -> true
            userIdentity.countryCode.isNullOrEmpty() -> true
            else -> false
        }
    }

    @InjectConstructor
    class Provider(it: UserAccountGateway) : DIProvider<UserAccountGateway>(it)
}
