/*
 * Supplies fragment presenters with overridable toolbar and menu defaults, gathers them into an
 * ActivityState, and hands that state to changeAppearance. It also offers a helper that delays
 * work until the opening animation has run. Subclasses override only the properties that differ
 * from these defaults. applyAppearance rebuilds the state from the current getter values on each
 * call, so overrides that compute their values at runtime are read fresh.
 */
package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.ActivityState
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.model.state.BackgroundType
import com.torrodex.coach.presentation.model.state.TextColorType

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

abstract class BaseFragmentPresenter(errorHandler: ErrorPresentationHandler, navigationManager: NavigationManager, stateManager: ActivityStateManager) : BasePresenter(errorHandler, navigationManager, stateManager) {

    /**
     * This is a getter, so it is rebuilt on every read. The arguments are positional, so their
     * order must match ActivityState's constructor parameters.
     */
    private val activityState: ActivityState
        get() = ActivityState(isToolbarVisible, toolbarBackground, mainToolbarFrameBackground,
                backArrow, toolbarTextColor, menuItems, title, titleValue, subTitleValue, isBottomMenuVisible)

    protected open val titleValue: String?
        get() = null

    /**
     * When false, applyAppearance does nothing and leaves the current activity appearance
     * untouched.
     */
    protected open val hasImpactOnAppearance: Boolean
        get() = true

    protected open val isToolbarVisible: Boolean
        get() = true

    protected open val toolbarBackground: BackgroundType
        get() = BackgroundType.WHITE

    protected open val mainToolbarFrameBackground: BackgroundType
        get() = BackgroundType.WHITE

    protected open val backArrow: BackIconType
        get() = BackIconType.BLUE

    protected open val toolbarTextColor: TextColorType
        get() = TextColorType.BLACK

    protected open val menuItems: Set<AppMenuItem>
        get() = setOf()

    /**
     * String resource id; titleValue is passed alongside it as a separate nullable text.
     */
    protected open val title: Int
        get() = R.string.Main_Application_Name

    protected open val subTitleValue: String
        get() = ""

    protected open val isBottomMenuVisible: Boolean
        get() = true

    companion object {
        /**
         * Wait for opening animation, in milliseconds
         */
        protected const val OPENING_TIME: Long = 300
    }


    fun applyAppearance() {
        if (hasImpactOnAppearance) {
            changeAppearance(activityState)
        }
    }

    /**
     * Runs body on the given scheduler once the opening animation delay has passed
     */
    protected fun awaitOpeningAnimation(scheduler: Scheduler, body: () -> Unit): Disposable {
        // After OPENING_TIME (300 ms), body runs on the given scheduler. Errors go to
        // errorHandler.unexpected, tagged with the method name. The disposable is registered
        // through unsubscribeOnDestroy before being returned.
        return unsubscribeOnDestroy(Completable.timer(OPENING_TIME, TimeUnit.MILLISECONDS)
                .observeOn(scheduler)
                .subscribe({ body() }, { errorHandler.unexpected(it, "awaitOpeningAnimation()") }))
    }
}
