/*
 * Zero-argument callback that opens the presenter's session recovery dialog.
 */
package com.torrodex.coach.articles.dashboard3

private class SessionRecoveryReference(
    private val receiver: DashboardMainPresenter
) : () -> Unit {
    override fun invoke() = receiver.openSessionRecoveryDialog()
}
