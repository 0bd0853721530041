/*
 * Holds the main screen's chrome state between its callers and MainView. Each public method writes
 * one value into its own private holder, and bind subscribes the matching MainView method to that
 * holder using the view as LifecycleOwner. Toolbar, bottom bar and copy-link tooltip state go
 * through lastEventOf holders. The rate dialog, update and app-blocker dialogs, share menu and
 * consent notice go through singleEventOf holders. Offline indicator and performance requests are
 * passed to two delegates, which receive the same view in bind.
 */
package com.torrodex.coach.presentation.main

import androidx.lifecycle.LifecycleOwner

import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.delegates.performance.PerformanceViewModelDelegate
import com.torrodex.coach.presentation.common.offline.OfflineViewModel
import com.torrodex.coach.presentation.common.offline.OfflineViewModelDelegate
import com.torrodex.coach.presentation.extensions.Signal
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

class MainViewModel : BaseViewModel<MainView, MainPresenter>(), OfflineViewModel {

    /**
     * Both delegates get this view model at construction but receive the view only in bind below.
     */
    private val offlineDelegate = OfflineViewModelDelegate(this)
    private val performanceDelegate = PerformanceViewModelDelegate(this)

    /**
     * Each holder is written only by its method or its show/hide pair below, and read only by the
     * single observer registered for it in bind.
     */
    private val toolbarVisibilityState = lastEventOf<Boolean>()
    private val debugBuildNumberViewState = lastEventOf<String?>()
    private val toolbarBackgroundState = lastEventOf<BackgroundType>()
    private val mainToolbarFrameBackgroundState = lastEventOf<BackgroundType>()
    private val toolbarBackIconState = lastEventOf<BackIconType>()
    private val toolbarTextColorState = lastEventOf<TextColorType>()
    private val toolbarTextState = lastEventOf<String>()
    private val toolbarSubHeaderTextState = lastEventOf<String>()
    private val toolbarMenuState = lastEventOf<Set<AppMenuItem>>()
    private val toolbarMenuSportFilterState = lastEventOf<Set<Int>>()
    /**
     * The properties showRateAppDialog and showShareMenu share names with methods below; Kotlin
     * keeps properties and functions apart, so inside those methods the bare name refers to the
     * property.
     */
    private val showRateAppDialog = singleEventOf<String>()
    private val showUpdatePopUpDialogSource = singleEventOf<UpdateAppDialogParams>()
    private val showShareMenu = singleEventOf<Boolean>()
    private val copyLinkTooltipShownState = lastEventOf<Boolean>()
    private val showAppBlockerDialogSource = singleEventOf<AppBlockerDialogParams>()
    private val showConsentNoticeSource = singleEventOf<Signal>()
    private val bottomMenuVisibilityState = lastEventOf<Boolean>()

    fun showToolbar() {
        toolbarVisibilityState.postValue(true)
    }

    fun hideToolbar() {
        toolbarVisibilityState.postValue(false)
    }

    fun showDebugBuildNumber(version: String?) {
        debugBuildNumberViewState.postValue(version)
    }

    fun changeToolbarBackground(backgroundType: BackgroundType) {
        toolbarBackgroundState.postValue(backgroundType)
    }

    fun changeMainToolbarFrameBackground(backgroundType: BackgroundType) {
        mainToolbarFrameBackgroundState.postValue(backgroundType)
    }

    fun changeToolbarBackIcon(icon: BackIconType) {
        toolbarBackIconState.postValue(icon)
    }

    fun changeToolbarTextColor(textColor: TextColorType) {
        toolbarTextColorState.postValue(textColor)
    }

    fun changeToolbarHeaderText(text: String) {
        toolbarTextState.postValue(text)
    }

    fun changeToolbarSubHeaderText(text: String) {
        toolbarSubHeaderTextState.postValue(text)
    }

    fun showMenuItems(items: Set<AppMenuItem>) {
        toolbarMenuState.postValue(items)
    }

    fun showMenuSportFilters(items: Set<Int>) {
        toolbarMenuSportFilterState.postValue(items)
    }

    fun showRateAppDialog(currentUserName: String) {
        showRateAppDialog.postValue(currentUserName)
    }

    fun showUpdatePopUpDialog(params: UpdateAppDialogParams) {
        showUpdatePopUpDialogSource.postValue(params)
    }

    fun showShareMenu(enabled: Boolean) {
        showShareMenu.postValue(enabled)
    }

    /**
     * Show and hide write true and false to one shared holder, which the observer in bind splits
     * back into two separate view calls.
     */
    fun showCopyLinkTooltip() {
        copyLinkTooltipShownState.postValue(true)
    }

    fun hideCopyLinkToolTip() {
        copyLinkTooltipShownState.postValue(false)
    }

    fun showAppBlockerPopUpDialog(params: AppBlockerDialogParams) {
        showAppBlockerDialogSource.postValue(params)
    }

    /**
     * Signal is passed as a bare object with no payload; the observer in bind ignores the value
     * and just calls the view.
     */
    fun showConsentNotice() {
        showConsentNoticeSource.postValue(Signal)
    }

    fun changeBottomMenuVisibility(visible: Boolean) {
        bottomMenuVisibilityState.postValue(visible)
    }

    /**
     * Forwarded unchanged; requestedEarlier and device are handled entirely by the performance
     * delegate.
     */
    fun showBatteryOptimizationRequest(requestedEarlier: Boolean, device: PerformanceDeviceInfo) {
        performanceDelegate.showBatteryOptimizationRequest(requestedEarlier, device)
    }

    fun showPowerManagerRequest(requestedEarlier: Boolean, device: PerformanceDeviceInfo) {
        performanceDelegate.showPowerManagerRequest(requestedEarlier, device)
    }

    /**
     * Implements OfflineViewModel by passing the flag straight to the offline delegate.
     */
    override fun showOfflineIndicator(visible: Boolean) {
        offlineDelegate.showOfflineIndicator(visible)
    }

    /**
     * super.bind runs before the delegates and observers are attached. The view must also
     * implement LifecycleOwner, because the as cast below throws ClassCastException otherwise.
     */
    override fun bind(view: MainView) {
        super.bind(view)
        offlineDelegate.bind(view)
        performanceDelegate.bind(view)

        val owner = view as LifecycleOwner
        toolbarVisibilityState.observe(owner, view::changeToolbarVisibility)
        // Only the build-number holder has a nullable type, and only it is read with
        // observeUnsafe; orEmpty turns a null version into an empty string, since the view method
        // takes a non-null String.
        debugBuildNumberViewState.observeUnsafe(owner) { view.changeDebugBuildNumber(it.orEmpty()) }
        toolbarBackgroundState.observe(owner, view::changeToolbarBackground)
        mainToolbarFrameBackgroundState.observe(owner, view::changeMainToolbarFrameBackground)
        toolbarBackIconState.observe(owner, view::changeToolbarBackIcon)
        toolbarTextColorState.observe(owner, view::changeToolbarTextColor)
        toolbarTextState.observe(owner, view::changeToolbarHeaderText)
        toolbarSubHeaderTextState.observe(owner, view::changeToolbarSubHeaderText)
        toolbarMenuState.observe(owner, view::showMenuItems)
        toolbarMenuSportFilterState.observe(owner, view::showMenuSportFilters)
        showRateAppDialog.observe(owner, view::showRateAppDialog)
        // Names on the view side differ from this class: showUpdatePopupDialog and
        // showAppBlockerPopupDialog use lowercase "up", and the bottom menu holder feeds
        // changeBottomBarVisibility.
        showUpdatePopUpDialogSource.observe(owner, view::showUpdatePopupDialog)
        showShareMenu.observe(owner, view::showShareMenu)
        bottomMenuVisibilityState.observe(owner, view::changeBottomBarVisibility)
        copyLinkTooltipShownState.observe(owner) { if (it) view.showCopyLinkTooltip() else view.hideCopyLinkTooltip() }
        showAppBlockerDialogSource.observe(owner, view::showAppBlockerPopupDialog)
        showConsentNoticeSource.observe(owner) { view.showConsentNotice() }
    }
}
