package com.torrodex.coach.articles.onboarding2

import com.torrodex.coach.articles.contract.AvailabilityToggle
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import com.torrodex.coach.articles.onboarding3.OnboardingActions
import com.torrodex.coach.articles.permissions.PermissionChecker
import com.torrodex.coach.articles.permissions.PermissionType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Drives the onboarding notifications step. Both ask methods call setAvailable(available = true),
 * and isNotificationsEnabled checks that flag before the system permission.
 */
internal class OnboardingNotificationsInteractor(
    private val notificationsConfigurationStateSaver: AvailabilityToggle,
    private val permissionsInteractor: PermissionChecker,
    private val authProcessingStateKeeper: OnboardingActions,
    errorClassifier: ErrorClassifierApi
) : OnboardingNotificationsContract {

    /**
     * Errors are reported under TAG, with the calling method's name passed as context.
     */
    private val logger = ErrorHandlingHelper(TAG, errorClassifier)

    /**
     * Requests the notifications permission and passes the user response to [authProcessingStateKeeper],
     * marking the notifications configuration as done on success
     */
    override fun askNotificationsPermission(): Completable =
        permissionsInteractor.request(PermissionType.NOTIFICATION)
            .D { notificationsEnabled -> authProcessingStateKeeper.applyNotificationsEnabled(notificationsEnabled) }
            .u { notificationsConfigurationStateSaver.setAvailable(available = true) }
            .N { error -> logger.handleError(error, "askNotificationsPermission()") }

    /**
     * Records notifications as not enabled, but still marks the configuration step as done. A
     * later isNotificationsEnabled call can therefore return true through isAvailable() even
     * though the permission was never asked.
     */
    override fun askNotificationsPermissionLater(): Completable =
        authProcessingStateKeeper.applyNotificationsEnabled(
            // notifications will not be enabled in case the user delayed it
            notificationsEnabled = false
        )
            .u { notificationsConfigurationStateSaver.setAvailable(available = true) }
            .N { error -> logger.handleError(error, "askNotificationsPermissionLater()") }

    /**
     * isAvailable() is checked first, so the system permission is only queried when the
     * configuration step has not been done.
     */
    override fun isNotificationsEnabled(): Single<Boolean> =
        Single.fromCallable {
            // enabled if the notifications configuration was already done or the permission is granted on the system level
            notificationsConfigurationStateSaver.isAvailable() || permissionsInteractor.isTypeGranted(PermissionType.NOTIFICATION)
        }.onErrorReturnItem(false)

    companion object {
        private const val TAG = "OnboardingNotificationsInteractor"
    }

}
