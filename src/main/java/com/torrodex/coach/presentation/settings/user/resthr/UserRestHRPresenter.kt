/*
 * Loads the stored resting heart rate and its allowed lower and upper bounds from
 * UserMeasuresInteractor, and writes the picked value back, through the shared selector
 * presenter's hooks. A setupMode flag, set by the fragment after injection, changes the title and
 * back icon. It also skips the base post-save step and sends next() to the maximum heart rate
 * page, which chains the setup flow.
 */
package com.torrodex.coach.presentation.settings.user.resthr

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.user.UserMeasuresInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class UserRestHRPresenter(
    private val userMeasuresInteractor: UserMeasuresInteractor,
    viewModel: UserInfoSelectorViewModel,
    schedulers: SchedulersWrapper,
    userProfileEntry: UserProfileEntry,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : UserInfoSelectorPresenter(viewModel, schedulers, userProfileEntry, tabRouterProvider, errorHandler, navigationManager, stateManager) {

    /**
     * Defaults to false, so title, backArrow, onSaved and next follow the normal settings branch
     * until the fragment sets this flag.
     */
    var setupMode: Boolean = false

    override val title: Int
        get() = if (setupMode) R.string.Settings_Sensor_Rest_heart_rate_title else R.string.Settings_User_Hrrest_Title

    override val backArrow: BackIconType
        get() = if (setupMode) BackIconType.NONE else BackIconType.BLUE

    /**
     * The stored whole-beat value is widened to Float for the shared selector, so 60 becomes 60f.
     */
    override fun getValue(): Single<Float> = userMeasuresInteractor.getUserRestHr(true)
            .map { it.toFloat() }

    /**
     * toInt truncates toward zero, so 61.8f would be saved as 61; the fragment turns decimals off,
     * so values arrive whole.
     */
    override fun updateValue(value: Float): Completable = userMeasuresInteractor.updateMinHR(value.toInt())

    override fun getLowBound(): Single<Int> = userMeasuresInteractor.getUserRestHrLowerBound()

    override fun getHighBound(): Single<Int> = userMeasuresInteractor.getUserRestHrUpperBound()

    override fun onSaved() {
        // In setup mode the base class's post-save handling is skipped; progress happens only
        // through next().
        if (!setupMode) super.onSaved()
    }

    override fun next() {
        if (setupMode)
            // In setup mode the flow continues to the maximum heart rate page, constructed with
            // true.
            tabHostRouter.navigateTo(MainTabPages.SettingsUserHrMax(true))
        else
            super.next()
    }
}
