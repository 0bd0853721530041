/*
 * Supplies maximum heart rate to the shared selector presenter and adjusts its navigation for
 * setup mode. Reading and saving go through the measures interactor, converting between the
 * selector's Float and the interactor's Int. The allowed range also comes from the interactor as
 * Int bounds. setupMode starts false and is set by the fragment after creation. When it is true,
 * saving stays on this screen and next opens the current-sensor settings page instead of the
 * inherited behaviour.
 */
package com.torrodex.coach.presentation.settings.user.maxhr

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.user.UserMeasuresInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel
import io.reactivex.Completable
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class UserMaxHRPresenter(
    private val userMeasuresInteractor: UserMeasuresInteractor,
    userProfileEntry: UserProfileEntry,
    schedulers: SchedulersWrapper,
    viewModel: UserInfoSelectorViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : UserInfoSelectorPresenter(viewModel, schedulers, userProfileEntry, tabRouterProvider, errorHandler, navigationManager, stateManager) {

    /**
     * A getter rather than a stored value, so the title follows setupMode at the moment it is
     * read.
     */
    override val title get() = if (setupMode) R.string.Settings_Sensor_Max_heart_rate_title else R.string.Settings_User_Hrmax_Title
    var setupMode: Boolean = false

    override fun getValue(): Single<Float> = userMeasuresInteractor.getUserMaxHr(true).map { it.toFloat() }
    /**
     * toInt truncates toward zero, so a picked value of 187.9 is saved as 187.
     */
    override fun updateValue(value: Float): Completable = userMeasuresInteractor.updateMaxHR(value.toInt())

    /**
     * Both limits are Singles, so the range arrives asynchronously from the interactor.
     */
    override fun getHighBound(): Single<Int> = userMeasuresInteractor.getUserMaxHrUpperBound()
    override fun getLowBound(): Single<Int> = userMeasuresInteractor.getUserMaxHrLowerBound()

    /**
     * Outside setup mode the inherited onSaved runs; in setup mode it is skipped.
     */
    override fun onSaved() {
        if (setupMode) {
            // in setup mode nothing happens after saving
        } else {
            super.onSaved()
        }
    }

    /**
     * In setup mode the tab router moves to MainTabPages.SettingsSensorCurrent; otherwise the
     * inherited next runs.
     */
    override fun next() {
        if (setupMode) {
            tabHostRouter.navigateTo(MainTabPages.SettingsSensorCurrent)
        } else {
            super.next()
        }
    }

}
