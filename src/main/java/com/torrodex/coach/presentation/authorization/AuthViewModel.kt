/*
 * Holds the auth screen's toolbar visibility, back icon and title as last-event live data. The
 * presenter posts to these values and the bound view observes them. The offline indicator is
 * handled by a delegate that is bound to the same view.
 */
package com.torrodex.coach.presentation.authorization

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.livedata.LiveDataWrapper
import com.torrodex.coach.presentation.common.offline.OfflineViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModelDelegate
import com.torrodex.coach.presentation.model.state.BackIconType

class AuthViewModel : BaseViewModel<AuthView, AuthPresenter>(), OfflineViewModel {
    private val toolbarVisibilityState: LiveDataWrapper<Boolean> = lastEventOf<Boolean>()
    private val toolbarBackIconState: LiveDataWrapper<BackIconType> = lastEventOf<BackIconType>()
    private val toolbarTextState: LiveDataWrapper<String> = lastEventOf<String>()
    /**
     * Built with this view model. It is bound to the view in bind and receives every
     * showOfflineIndicator call.
     */
    private val offlineDelegate = OfflineViewModelDelegate(this)

    override fun showOfflineIndicator(visible: Boolean) {
        offlineDelegate.showOfflineIndicator(visible)
    }
    fun showToolbar() = toolbarVisibilityState.postValue(true)
    fun hideToolbar() = toolbarVisibilityState.postValue(false)
    fun changeToolbarBackIcon(icon: BackIconType) = toolbarBackIconState.postValue(icon)
    fun changeToolbarText(text: String) = toolbarTextState.postValue(text)

    override fun bind(view: AuthView) {
        super.bind(view)
        offlineDelegate.bind(view)
        // bind requires the view to be a LifecycleOwner. Any other AuthView makes this cast throw
        // ClassCastException before the observers are attached.
        val owner = view as LifecycleOwner
        toolbarVisibilityState.observe(owner, view::changeToolbarVisibility)
        toolbarBackIconState.observe(owner, view::changeToolbarBackIcon)
        toolbarTextState.observe(owner, view::changeToolbarText)
    }
}
