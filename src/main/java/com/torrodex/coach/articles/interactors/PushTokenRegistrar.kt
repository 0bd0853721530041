/*
 * Implements refreshNotifications by reading user credentials on the async scheduler and handling
 * them on the main scheduler. Each emitted credential with an ldid passes it to the
 * DialogController's showDialog; otherwise the crash reporter records the problem.
 */
package com.torrodex.coach.articles.interactors

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth4.InvalidAuthDataException
import com.torrodex.coach.articles.contract.DialogController
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contract.UserSessionRepository

class PushTokenRegistrar(
    private val notificationGateway: DialogController,
    private val schedulers: SchedulersWrapper,
    private val userAccountGateway: UserSessionRepository,
    private val crashReporter: CrashReportGatewayApi
) : NotificationProcessor {

    override fun refreshNotifications() {
        userAccountGateway.userCredentials
            .subscribeOn(schedulers.async)
            .observeOn(schedulers.main)
            .subscribe({ authData ->
                val ldid = authData.ldid
                // A null ldid does not fail the stream, so it is recorded here as a new
                // InvalidAuthDataException. The error callback covers only failures of the read
                // itself.
                if (ldid != null) notificationGateway.showDialog(ldid)
                else crashReporter.recordException(InvalidAuthDataException())
            }, { crashReporter.recordException(it) })
    }
}
