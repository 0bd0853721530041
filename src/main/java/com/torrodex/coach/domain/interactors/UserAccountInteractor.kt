/*
 * Wraps the auth and user-account gateways for login, logout, identity completion and account
 * loading. Most calls pass errors to ErrorHandlingHelper, tagged with TAG and the method name,
 * which supplies the replacement stream. canTrustAuthData reuses loadUserAccountData, so trusted
 * auth data also refreshes the account.
 */
package com.torrodex.coach.domain.interactors

import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.domain.gateways.AuthGatewayApi
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.gateways.UserAccountGatewayApi
import com.torrodex.coach.domain.user.UserDataClearer

import io.reactivex.Completable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class UserAccountInteractor(
    private val userDataClearer: UserDataClearer,
    private val userAccountGateway: UserAccountGatewayApi,
    private val authGateway: AuthGatewayApi,
    errorClassifier: ErrorClassifierApi
) {

    private val errorHandling = ErrorHandlingHelper(TAG, errorClassifier)

    fun login(): Completable = authGateway.login()

    fun completeIdentityIfNeeded(): Single<Boolean> = userAccountGateway.completeUserIdentityIfNeeded()
        .onErrorResumeNext {
            errorHandling.resumeSingle(it, "completeIdentityIfNeeded()")
        }

    fun loadUserAccountData(): Completable = userAccountGateway.loadUserAccount()
        .onErrorResumeNext {
            errorHandling.resumeCompletable(it, "loadUserAccountData()")
        }

    fun launchIdentityCompletion(): Single<Boolean> = userAccountGateway.launchUserIdentityCompletion()
        .onErrorResumeNext {
            errorHandling.resumeSingle(it, "launchIdentityCompletion()")
        }

    /**
     * andThen subscribes each step only after the previous one completes. The order is therefore
     * auth logout, then account clearing, then local data clearing. An error skips the remaining
     * steps and goes to the helper.
     */
    fun logout(): Completable = authGateway.logout()
        .andThen(userAccountGateway.clearUserAccount())
        .andThen(userDataClearer.clear())
        .onErrorResumeNext {
            errorHandling.resumeCompletable(it, "logout()")
        }

    fun canTrustAuthData(): Single<Boolean> = authGateway.canTrustAuthData()
        .flatMap { canTrustAuthData ->
            if (canTrustAuthData) {
                // If loading the account still fails after the helper's handling, the result stays
                // true, so trust depends only on the auth gateway's answer.
                loadUserAccountData().toSingleDefault(canTrustAuthData)
                    .onErrorReturn {
                        canTrustAuthData
                    }
            } else {
                // Untrusted auth data returns false without loading the account.
                Single.just(canTrustAuthData)
            }
        }

    companion object {
        private const val TAG = "UserAccountInteractor"
    }
}
