/*
 * Holds toolbar and dashboard display state for a DashboardView and forwards it to that view. The
 * public setters and show/hide methods post values into one holder per property. attachView
 * subscribes the view to each holder, so whatever is posted reaches the view through the matching
 * view method. Orientation and share-menu visibility use event holders with postEvent and
 * observeEvent rather than postValue. Enabling the toolbar is passed to an
 * OfflineIndicatorPresenter, which is bound to the same view in attachView.
 */
package com.torrodex.coach.articles.dashboard

import com.torrodex.coach.articles.connectivity.OfflineIndicatorPresenter
import com.torrodex.coach.articles.mvp.BaseViewPresenter
import com.torrodex.coach.presentation.common.android.orientation.ActivityOrientation
import com.torrodex.coach.articles.state.BackIconType
import com.torrodex.coach.articles.state.BackgroundType
import com.torrodex.coach.articles.state.Badge
import com.torrodex.coach.articles.state.TextColorType

class ToolbarPresenter : BaseViewPresenter<DashboardView, ArticlePresenter>() {

    /**
     * Built with this presenter as its argument; it receives the view in attachView and handles
     * setToolbarEnabled.
     */
    private val toolbarBinder = OfflineIndicatorPresenter(this)

    private val toolbarVisible = refreshableLiveData<Boolean>()
    private val background = refreshableLiveData<BackgroundType>()
    private val backIcon = refreshableLiveData<BackIconType>()
    private val textColor = refreshableLiveData<TextColorType>()
    private val text = refreshableLiveData<String>()
    private val menu = refreshableLiveData<Set<Badge>>()
    /**
     * Posted as one-off events rather than held values, like orientation below.
     */
    private val shareMenuVisible = singleEventOf<Boolean>()
    private val primaryToggle = refreshableLiveData<Boolean>()
    private val orientation = singleEventOf<ActivityOrientation>()
    private val secondaryToggle = refreshableLiveData<Boolean>()

    override fun attachView(view: DashboardView) {
        super.attachView(view)
        toolbarBinder.bindView(view)
        toolbarVisible.observeLogged(view, view::changeToolbarVisibility)
        background.observeLogged(view, view::changeToolbarBackground)
        backIcon.observeLogged(view, view::changeToolbarBackIcon)
        textColor.observeLogged(view, view::changeToolbarTextColor)
        text.observeLogged(view, view::changeToolbarText)
        menu.observeLogged(view, view::changeToolbarMenu)
        shareMenuVisible.observeEvent(view, view::showShareMenu)
        // A posted true asks the view to refresh its data; false shows the empty state instead of
        // just hiding a control.
        primaryToggle.observeLogged(view) { if (it) view.refreshData() else view.showEmptyState() }
        // True hides the progress indicator and false clears the display, so showSecondaryToggle
        // and hideSecondaryToggle lead to these two view calls.
        secondaryToggle.observeLogged(view) { if (it) view.hideProgress() else view.clearDisplay() }
        orientation.observeEvent(view, view::changeOrientation)
    }

    fun setOrientation(activityOrientation: ActivityOrientation) {
        orientation.postEvent(activityOrientation)
    }

    fun setBackIcon(icon: BackIconType) {
        backIcon.postValue(icon)
    }

    fun setBackground(backgroundType: BackgroundType) {
        background.postValue(backgroundType)
    }

    fun setMenu(menu: Set<Badge>) {
        this.menu.postValue(menu)
    }

    fun setText(text: String) {
        this.text.postValue(text)
    }

    fun setTextColor(textColor: TextColorType) {
        this.textColor.postValue(textColor)
    }

    fun hideSecondaryToggle() {
        this.secondaryToggle.postValue(false)
    }

    fun hidePrimaryToggle() {
        this.primaryToggle.postValue(false)
    }

    fun hideToolbar() {
        this.toolbarVisible.postValue(false)
    }

    fun showSecondaryToggle() {
        this.secondaryToggle.postValue(true)
    }

    /**
     * Overrides the base presenter's method and hands the flag to the offline-indicator binder
     * rather than to a holder in this class.
     */
    override fun setToolbarEnabled(enabled: Boolean) {
        this.toolbarBinder.setEnabled(enabled)
    }

    fun setShareMenuVisible(visible: Boolean) {
        this.shareMenuVisible.postEvent(visible)
    }

    fun showPrimaryToggle() {
        this.primaryToggle.postValue(true)
    }

    fun showToolbar() {
        this.toolbarVisible.postValue(true)
    }
}
