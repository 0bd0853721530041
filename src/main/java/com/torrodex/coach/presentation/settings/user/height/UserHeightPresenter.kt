/*
 * Supplies the height-specific hooks of the user info selector presenter. It reads the current
 * height from the profile entry as a Float and writes a new height through the measures interactor
 * as an Int. The picker bounds come from integer resources. Every hook returns a lazy Rx type, so
 * no work happens until a subscription.
 */
package com.torrodex.coach.presentation.settings.user.height

import android.content.Context
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.user.UserMeasuresInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorViewModel
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Screen presenter, that allows user to configure his size
 */
class UserHeightPresenter @Inject constructor(
    private val userMeasuresInteractor: UserMeasuresInteractor,
    private val context: Context,
    private val userProfileEntry: UserProfileEntry,
    viewModel: UserInfoSelectorViewModel,
    schedulers: SchedulersWrapper,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : UserInfoSelectorPresenter(
    viewModel,
    schedulers,
    userProfileEntry,
    tabRouterProvider,
    errorHandler,
    navigationManager,
    stateManager
) {

    /**
     * The stored height is widened to Float for the shared picker, for example 180 becomes 180.0.
     */
    override fun getValue(): Single<Float> =
        userProfileEntry.currentUser().map { it.height.toFloat() }

    /**
     * toInt drops the fraction, for example 175.9 is saved as 175. With decimals disabled in the
     * fragment, whole values are expected.
     */
    override fun updateValue(value: Float): Completable =
        userMeasuresInteractor.updateHeight(value.toInt())

    override val title: Int get() = R.string.Settings_User_Size_Title

    /**
     * fromCallable defers the resource read until subscription and sends any exception to the
     * subscriber's error path.
     */
    override fun getLowBound(): Single<Int> = Single.fromCallable {
        context.resources.getInteger(R.integer.picker_height_min)
    }

    /**
     * The upper bound comes from its own integer resource. Nothing here checks that it is at or
     * above picker_height_min.
     */
    override fun getHighBound(): Single<Int> = Single.fromCallable {
        context.resources.getInteger(R.integer.picker_height_max)
    }
}
