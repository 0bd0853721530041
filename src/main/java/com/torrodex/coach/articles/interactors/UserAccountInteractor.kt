/*
 * Wraps the session repository and cache cleaner calls for the user's account, sending their
 * failures to one shared ErrorHandlingHelper. Each method passes its error, labelled with its own
 * name, to resumeCompletable or resumeSingle. What a caller finally sees on failure is therefore
 * decided by that helper and the error classifier.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.articles.auth.UserDataReset
import com.torrodex.coach.articles.contract.CacheCleaner
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.articles.contract.UserSessionRepository
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.identity2.UserIdentity
import io.reactivex.Completable
import io.reactivex.Single

class UserAccountInteractor(
        private val userDataClearer: UserDataReset,
        private val userAccountGateway: UserSessionRepository,
        private val stdUserProfileGateway: CacheCleaner,
        errorClassifier: ErrorClassifierApi
) : UserAccount {

    /**
     * The tag identifies this class to the helper, while the per-call strings below name the
     * method.
     */
    private val errorHandler = ErrorHandlingHelper("UserAccountInteractor", errorClassifier)

    override fun loadUserIdentity(): Completable = userAccountGateway.loadUserIdentity()
            .N { it.let { errorHandler.resumeCompletable(it,"loadUserIdentity()")} }

    override fun loadStdUserProfile(): Completable = stdUserProfileGateway.loadStdUserProfile()
            .N { it.let { errorHandler.resumeCompletable(it,"loadStdUserProfile()")} }

    /**
     * userDataClearer.clear() is invoked while the chain is built, as soon as clearUserData is
     * called, not at subscription.
     */
    override fun clearUserData(): Completable = userAccountGateway.logout()
            .d(userDataClearer.clear())
            .N { it.let { errorHandler.resumeCompletable(it,"clearUserData()")} }

    override fun isUserIdentityCompleted(): Single<Boolean> = userAccountGateway.getUserIdentity()
            .L(IdentityCompletedMapper)
            .T { it.let {
                return@let errorHandler.resumeSingle(it,"isUserIdentityCompleted()")}
            }

    /**
     * Reduces the loaded identity to its isComplete() result.
     */
    private object IdentityCompletedMapper : (UserIdentity) -> Boolean {
        override fun invoke(it: UserIdentity) = it.isComplete()
    }

    companion object

}
