/*
 * Gives each screen presenter a set of open appearance properties that subclasses override, such
 * as toolbar visibility, colours, features and title. publishStateIfEnabled reads all of them at
 * call time, packs them into one ActivityState, and passes it to publishActivityState, unless
 * dispatchEnabled is false.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.presentation.common.base.BasePresenter

import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.presentation.model.state.ActivityState
import com.torrodex.coach.articles.state.Badge
import com.torrodex.coach.articles.state.Details
import com.torrodex.coach.articles.state.Status2
import com.torrodex.coach.articles.state.StatusBarStyle
import com.geonaute.geonaute.R

abstract class ActivityPresenter(
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : BasePresenter(errorHandler, navigationManager, stateManager) {

    protected open val toolbarVisible: Boolean = true
    protected open val backgroundColor: Details = Details.WHITE
    /**
     * Defaults to backgroundColor, read each time, so a subclass's backgroundColor is used.
     */
    protected open val statusBarColor: Details get() = backgroundColor
    protected open val navigationColor: StatusBarStyle = StatusBarStyle.BLACK
    protected open val tintColor: Status2 = Status2.BLACK
    protected open val features: Set<Badge> = emptySet()

    protected open val titleResId: Int = R.string.Main_Application_Name
    protected open val subtitle: String? = null
    protected open val title: String = ""

    protected open val navigationEnabled: Boolean = true

    /**
     * Setting this to false makes publishStateIfEnabled do nothing, so a subclass can opt out of
     * publishing appearance entirely.
     */
    protected open val dispatchEnabled: Boolean = true

    /**
     * ActivityState takes these values by position, so their order here must match its
     * constructor's parameter order.
     */
    private fun buildActivityState(): ActivityState {
        return ActivityState(
            toolbarVisible,
            backgroundColor,
            statusBarColor,
            navigationColor,
            tintColor,
            features,
            titleResId,
            subtitle,
            title,
            navigationEnabled
        )
    }

    /**
     * Each call builds a fresh state from the current property values, so overridden getters are
     * re-read every time.
     */
    fun publishStateIfEnabled() {
        if (dispatchEnabled) publishActivityState(buildActivityState())
    }

    companion object
}
