/*
 * Stores the toolbar, orientation, share menu and tooltip values posted for the dashboard, and
 * forwards them to a DashboardView once bind connects it. Each setter only posts to one holder.
 * Nothing reaches the view until bind observes the holders with the view as lifecycle owner. The
 * offline indicator goes through a separate delegate that is bound to the same view.
 */
package com.torrodex.coach.presentation.dashboard

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModelDelegate
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

/**
 * Holds the dashboard's toolbar, orientation and tooltip state for DashboardView; the tooltips
 * are shown once each, the rest is shown again to a view bound after a rotation.
 */
class DashboardViewModel : BaseViewModel<DashboardView, DashboardPresenter>(), OfflineViewModel {

    /**
     * Built with this view model; showOfflineIndicator and bind both pass straight through to it,
     * so the offline state lives beside the holders below rather than in them.
     */
    private val offlineDelegate = OfflineViewModelDelegate(this)

    /**
     * Toolbar visibility is one Boolean holder: showToolbar posts true, hideToolbar posts false,
     * and bind maps the value onto changeToolbarVisibility.
     */
    private val toolbarVisibilityState = lastEventOf<Boolean>()
    private val toolbarBackgroundState = lastEventOf<BackgroundType>()
    private val toolbarBackIconState = lastEventOf<BackIconType>()
    private val toolbarTextColorState = lastEventOf<TextColorType>()
    private val toolbarTextState = lastEventOf<String>()
    private val toolbarMenuState = lastEventOf<Set<AppMenuItem>>()
    private val orientationState = lastEventOf<ActivityOrientation>()
    private val shareMenuState = lastEventOf<Boolean>()
    /**
     * Each tooltip uses one holder for both calls, with true meaning show and false meaning hide;
     * bind splits the value back into the two view methods.
     */
    private val shareTooltipEvent = singleEventOf<Boolean>()
    private val copyLinkTooltipEvent = singleEventOf<Boolean>()

    fun showToolbar() = toolbarVisibilityState.postValue(true)
    fun hideToolbar() = toolbarVisibilityState.postValue(false)
    fun changeToolbarBackground(backgroundType: BackgroundType) = toolbarBackgroundState.postValue(backgroundType)
    fun changeToolbarBackIcon(icon: BackIconType) = toolbarBackIconState.postValue(icon)
    fun changeToolbarTextColor(textColor: TextColorType) = toolbarTextColorState.postValue(textColor)
    fun changeToolbarText(text: String) = toolbarTextState.postValue(text)
    fun changeToolbarMenu(items: Set<AppMenuItem>) = toolbarMenuState.postValue(items)
    fun changeOrientation(orientation: ActivityOrientation) = orientationState.postValue(orientation)
    fun showShareTooltip() = shareTooltipEvent.postValue(true)
    fun hideShareToolTip() = shareTooltipEvent.postValue(false)
    fun showCopyLinkTooltip() = copyLinkTooltipEvent.postValue(true)
    fun hideCopyLinkToolTip() = copyLinkTooltipEvent.postValue(false)
    /**
     * The flag is passed on as it is, so showShareMenu(false) reaches the view as a call with
     * enabled false, not as no call.
     */
    fun showShareMenu(enabled: Boolean) = shareMenuState.postValue(enabled)

    override fun showOfflineIndicator(visible: Boolean) {
        offlineDelegate.showOfflineIndicator(visible)
    }

    override fun bind(view: DashboardView) {
        // The base binding and the offline delegate's binding run before this class attaches its
        // own observers.
        super.bind(view)
        offlineDelegate.bind(view)
        // The view must also be a LifecycleOwner; otherwise this cast throws ClassCastException.
        val owner = view as LifecycleOwner
        // Each holder is observed with the view as owner and routed by method reference to exactly
        // one view method of the same purpose.
        toolbarVisibilityState.observe(owner, view::changeToolbarVisibility)
        toolbarBackgroundState.observe(owner, view::changeToolbarBackground)
        toolbarBackIconState.observe(owner, view::changeToolbarBackIcon)
        toolbarTextColorState.observe(owner, view::changeToolbarTextColor)
        toolbarTextState.observe(owner, view::changeToolbarText)
        toolbarMenuState.observe(owner, view::changeToolbarMenu)
        orientationState.observe(owner, view::changeOrientation)
        shareMenuState.observe(owner, view::showShareMenu)
        // A true value calls showShareTooltip and false calls hideShareTooltip; for example,
        // hideShareToolTip posts false and ends in hideShareTooltip.
        shareTooltipEvent.observe(owner) { if (it) view.showShareTooltip() else view.hideShareTooltip() }
        copyLinkTooltipEvent.observe(owner) { if (it) view.showCopyLinkTooltip() else view.hideCopyLinkTooltip() }
    }
}
