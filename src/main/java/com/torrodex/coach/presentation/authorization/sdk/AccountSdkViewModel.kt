/*
 * Turns presenter calls into observable events for the account login screen and, once bound to a
 * view that is a LifecycleOwner, forwards each event to the matching view method.
 */
package com.torrodex.coach.presentation.authorization.sdk

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.extensions.Signal

class AccountSdkViewModel : BaseViewModel<AccountSdkView, AccountSdkPresenter>() {

    private val progressSource = lastEventOf<Boolean>()
    fun progress(visible: Boolean) = progressSource.postValue(visible)

    /**
     * Signal carries no data; only the fact that the event was posted reaches the view.
     */
    private val authLastErrorSource = singleEventOf<Signal>()
    fun authLastError() = authLastErrorSource.postValue(Signal)

    private val browserErrorSource = singleEventOf<Signal>()
    fun showBrowserError() = browserErrorSource.postValue(Signal)

    override fun bind(view: AccountSdkView) {
        super.bind(view)
        view as LifecycleOwner
        progressSource.observe(view, view::displayBlindProgress)
        authLastErrorSource.observe(view) { view.showAuthLastError() }
        browserErrorSource.observe(view) { view.showBrowserError() }
    }
}
