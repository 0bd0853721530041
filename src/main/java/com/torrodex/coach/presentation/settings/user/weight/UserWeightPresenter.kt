/*
 * Supplies the weight-specific hooks of the shared selector presenter. The current value comes
 * from the user profile, saving goes through the measures interactor, and the picker range is read
 * from integer resources. When onSaved is called, it logs a weight-added analytics event tagged
 * with the profile as its source, then hands over to the base handling. The view model,
 * schedulers, profile entry and navigation helpers are passed straight to the base class, so this
 * subclass only answers its overrides.
 */
package com.torrodex.coach.presentation.settings.user.weight

import android.content.Context
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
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
import toothpick.InjectConstructor

@InjectConstructor
class UserWeightPresenter(
    private val userMeasuresInteractor: UserMeasuresInteractor,
    private val userProfileEntry: UserProfileEntry,
    private val context: Context,
    private val analytics: AnalyticsInteractor,
    viewModel: UserInfoSelectorViewModel,
    schedulers: SchedulersWrapper,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : UserInfoSelectorPresenter(viewModel, schedulers, userProfileEntry, tabRouterProvider, errorHandler, navigationManager, stateManager) {

    override val title = R.string.Settings_User_Weight_Title

    /**
     * Maps the current user emitted by the profile entry to its weight, so any error from
     * currentUser reaches the subscriber unchanged.
     */
    override fun getValue(): Single<Float> = userProfileEntry.currentUser().map { it.weight }

    override fun updateValue(value: Float): Completable = userMeasuresInteractor.updateWeight(value)

    /**
     * fromCallable defers the resource lookup until subscription, so a missing resource arrives as
     * an error of the Single instead of being thrown here.
     */
    override fun getLowBound(): Single<Int> = Single.fromCallable { context.resources.getInteger(R.integer.picker_weight_integer_min) }

    override fun getHighBound(): Single<Int> = Single.fromCallable { context.resources.getInteger(R.integer.picker_weight_integer_max) }

    override fun onSaved() {
        // The event is sent before delegating to the base class.
        analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.weightAdded(WeightSource.MY_PROFILE, ""))
        super.onSaved()
    }
}
