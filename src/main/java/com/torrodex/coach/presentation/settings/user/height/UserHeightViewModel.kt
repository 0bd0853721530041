/*
 * Supplies the height-specific parts of the generic value picker: bounds come from integer
 * resources, the starting value comes from the cached user profile, and a confirmed value is saved
 * through BodyMetricsGateway.setHeight.
 */
package com.torrodex.coach.presentation.settings.user.height

import android.content.res.Resources
import com.torrodex.coach.articles.auth.BodyMetricsGateway
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.home.UserProfileCache
import io.reactivex.Completable
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.valuepicker.ValuePickerState
import com.torrodex.coach.articles.valuepicker.ValuePickerViewModel
import com.geonaute.geonaute.R

class UserHeightViewModel(
    private val userMeasuresInteractor: BodyMetricsGateway,
    private val userProfileEntry: UserProfileCache,
    private val resources: Resources,
    stateManager: ActivityStateManager,
    schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    initialState: ValuePickerState
) : ValuePickerViewModel(schedulers, userProfileEntry, errorHandler, stateManager, initialState) {

    /**
     * The Float is truncated to an Int before saving, so 175.9 is stored as 175.
     */
    override fun createSaveRequest(value: Float): Completable =
        userMeasuresInteractor.setHeight(value.toInt())

    /**
     * fromCallable reads the resource on every subscription, not when the view model is built.
     */
    override fun getLowBound() = Single.fromCallable { resources.getInteger(R.integer.picker_height_min) }

    override fun getHighBound() = Single.fromCallable { resources.getInteger(R.integer.picker_height_max) }

    /**
     * The profile height is turned into a Float to fit the picker's Float-based contract.
     */
    override fun getCurrentValue(): Single<Float> =
        userProfileEntry.getCurrentUser().L { it.height.toFloat() }
}
