/*
 * Supplies the max heart rate picker with its title, bounds, starting value and save action, all
 * taken from BodyMetricsGateway, and changes how the flow ends by setup mode. In setup mode,
 * finishing navigates to the sync page and onFinish does nothing. Otherwise both defer to
 * ValuePickerCoordinator.
 */
package com.torrodex.coach.articles.usermaxhr

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.articles.valuepicker.ValuePickerCoordinator
import com.torrodex.coach.articles.valuepicker.ValuePickerPresenter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class UserMaxHrPresenter(
        private val setupMode: Boolean,
        private val userMeasuresInteractor: BodyMetricsGateway,
        userProfileEntry: UserProfileCache,
        schedulers: SchedulersWrapper,
        viewModel: ValuePickerPresenter,
        tabRouterProvider: TabRouterSource,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager
) : ValuePickerCoordinator(viewModel, schedulers, userProfileEntry, tabRouterProvider, errorHandler, navigationManager, stateManager) {

    override val titleResId
        get() = if (setupMode) R.string.Settings_Sensor_Max_heart_rate_title
        else R.string.Settings_User_Hrmax_Title

    override val lowBound: Single<Int>
        get() = userMeasuresInteractor.minHeartRate

    override val highBound: Single<Int>
        get() = userMeasuresInteractor.height

    /**
     * The value is fetched as an Int with getMaxHeartRateChecked(true) and widened to Float, the
     * picker's value type.
     */
    override val currentValue: Single<Float>
        get() = userMeasuresInteractor.getMaxHeartRateChecked(true).map { it.toFloat() }

    override fun createSaveRequest(value: Float): Completable {
        // toInt truncates toward zero, so 185.7 is saved as 185.
        return userMeasuresInteractor.setMaxHeartRate(value.toInt())
    }

    override fun finishPicker() {
        if (setupMode) {
            // Setup mode goes to the sync page through tabRouter instead of the base finish.
            tabRouter.navigateTo(Pages2.SyncPage)
        } else {
            super.finishPicker()
        }
    }

    override fun onFinish() {
        if (!setupMode) super.onFinish()
    }
}
