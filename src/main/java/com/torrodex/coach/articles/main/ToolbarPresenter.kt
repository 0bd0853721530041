/*
 * Keeps the toolbar, header, menu, share-menu and bottom-bar state as observable holders that
 * callers write through setters. attachView binds each holder to the matching MainView method, so
 * the setters only change values and the view is updated through those bindings. An
 * OfflineIndicatorPresenter made from this presenter is bound to the same view on attach and
 * receives the visibility flag passed to setToolbarVisible.
 */
package com.torrodex.coach.articles.main

import com.torrodex.coach.presentation.main.MainView

import com.torrodex.coach.presentation.main.MainPresenter

import com.torrodex.coach.articles.connectivity.OfflineIndicatorPresenter
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.articles.pagination.PermissionDefaults
import com.torrodex.coach.articles.state.BackIconType
import com.torrodex.coach.articles.state.BackgroundType
import com.torrodex.coach.articles.state.Badge
import com.torrodex.coach.articles.state.TextColorType

class ToolbarPresenter : BaseViewPresenter<MainView, MainPresenter>() {
    /**
     * Built with this presenter as its argument and bound to the view in attachView;
     * setToolbarVisible forwards here.
     */
    private val offlineIndicatorPresenter = OfflineIndicatorPresenter(this)
    private val toolbarVisible = createLiveData<Boolean>()
    private val debugBuildNumber = createLiveData<String?>()
    private val mainToolbarFrameBackground = createLiveData<BackgroundType>()
    private val toolbarBackground = createLiveData<BackgroundType>()
    private val toolbarBackIcon = createLiveData<BackIconType>()
    private val toolbarTextColor = createLiveData<TextColorType>()
    private val toolbarHeaderText = createLiveData<String>()
    private val toolbarSubHeaderText = createLiveData<String>()
    private val menuItems = createLiveData<Set<Badge>>()
    private val sportFilters = createLiveData<Set<Int>>()
    private val shareMenuVisible = singleEventOf<Boolean>()
    private val headerVisible = createLiveData<Boolean>()
    private val clickEvent = singleEventOf<PermissionDefaults>()
    private val bottomBarVisible = createLiveData<Boolean>()

    fun showToolbar() {
        toolbarVisible.value = true
    }

    override fun attachView(view: MainView) {
        // The base attachment runs before any holder is bound to the view.
        super.attachView(view)

        offlineIndicatorPresenter.bindView(view)
        // Each holder goes to one view method. debugBuildNumber on the next line is the only
        // holder bound with observe instead of observeLogged.
        with(toolbarVisible) { observeLogged(view, view::changeToolbarVisibility) }
        with(debugBuildNumber) { observe(view, view::changeDebugBuildNumber) }
        with(mainToolbarFrameBackground) { observeLogged(view, view::changeMainToolbarFrameBackground) }
        with(toolbarBackground) { observeLogged(view, view::changeToolbarBackground) }
        with(toolbarBackIcon) { observeLogged(view, view::changeToolbarBackIcon) }
        with(toolbarTextColor) { observeLogged(view, view::changeToolbarTextColor) }
        with(toolbarHeaderText) { observeLogged(view, view::changeToolbarHeaderText) }
        with(toolbarSubHeaderText) { observeLogged(view, view::changeToolbarSubHeaderText) }
        with(menuItems) { observeLogged(view, view::showMenuItems) }
        with(sportFilters) { observeLogged(view, view::showMenuSportFilters) }
        with(shareMenuVisible) { observeLogged(view, view::showShareMenu) }
        with(bottomBarVisible) { observeLogged(view, view::changeBottomBarVisibility) }
        // The header flag drives the empty state: true calls showEmptyState and false calls
        // hideEmptyState, so showHeader and hideHeader show and hide that state.
        with(headerVisible) { observeLogged(view) { if (it) view.showEmptyState() else view.hideEmptyState() } }
        // The emitted PermissionDefaults value is ignored, and any emission only hides progress.
        with(clickEvent) { observeLogged(view) { view.hideProgress() } }
    }

    fun setBottomBarVisible(isVisible: Boolean) {
        bottomBarVisible.value = isVisible
    }

    fun setToolbarBackground(backgroundType: BackgroundType) {
        toolbarBackground.value = backgroundType
    }

    fun setToolbarBackIcon(icon: BackIconType) {
        toolbarBackIcon.value = icon
    }

    fun setMainToolbarFrameBackground(backgroundType: BackgroundType) {
        mainToolbarFrameBackground.value = backgroundType
    }

    fun setToolbarHeaderText(text: String) {
        toolbarHeaderText.value = text
    }

    fun setToolbarSubHeaderText(text: String) {
        toolbarSubHeaderText.value = text
    }

    fun setToolbarTextColor(textColor: TextColorType) {
        toolbarTextColor.value = textColor
    }

    fun hideHeader() {
        headerVisible.value = false
    }

    fun hideToolbar() {
        toolbarVisible.value = false
    }

    /**
     * Calls refresh on the holder instead of assigning an empty set.
     */
    fun clearSportFilters() {
        sportFilters.refresh()
    }

    fun triggerClickEvent() {
        // The only value this holder receives, so each call makes the view hide progress.
        clickEvent.value = PermissionDefaults
    }

    fun showHeader() {
        headerVisible.value = true
    }

    /**
     * Null is accepted and passed on to changeDebugBuildNumber unchanged.
     */
    fun setDebugBuildNumber(buildVersion: String?) {
        debugBuildNumber.value = buildVersion
    }

    fun setMenuItems(items: Set<Badge>) {
        menuItems.value = items
    }

    fun setSportFilters(items: Set<Int>) {
        sportFilters.value = items
    }

    /**
     * Changes only the offline indicator's visibility and leaves toolbarVisible untouched.
     * showToolbar and hideToolbar set that flag.
     */
    open fun setToolbarVisible(visible: Boolean) {
        offlineIndicatorPresenter.setVisible(visible)
    }

    fun setShareMenuVisible(isVisible: Boolean) {
        shareMenuVisible.value = isVisible
    }
}
