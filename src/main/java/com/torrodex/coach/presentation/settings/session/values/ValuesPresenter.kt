/*
 * Drives the screen that sets the dashboard values for the selected sport, in auto or manual mode.
 * On attach it loads the sport's mode into isAuto. Every assignment to isAuto updates the view,
 * and a false value goes on to check whether the sport is customizable and then loads the five
 * slot settings and the heart-rate flag. Each slot edit updates one field and saves a full
 * snapshot built from all fields. Disabled metrics are observed from creation, and every result is
 * observed on the main scheduler.
 */
package com.torrodex.coach.presentation.settings.session.values

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.boundaries.SelectedSportProvider
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.domain.entities.DashboardValueSetting
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.DashboardValuesInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.SessionSettingsRouterPages
import com.torrodex.coach.presentation.settings.session.SessionSettingsArguments
import javax.inject.Inject
import kotlin.properties.Delegates

class ValuesPresenter @Inject constructor(
    private val configuration: SessionSettingsArguments,
    private val valuesProvider: DashboardValuesInteractor,
    private val viewModel: ValuesViewModel,
    private val sportProvider: SelectedSportProvider,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // The cast throws ClassCastException while the presenter is being built if the injected
        // ValuesViewModel is not also an ErrorDialogViewModel.
        errorHandler.init(viewModel as ErrorDialogViewModel, log)
    }

    override val title = R.string.Settings_Session_Dashboard_Values_Title

    /**
     * Set only from loaded custom values. It is passed back unchanged in every saved snapshot.
     */
    private var requiresHr: Boolean = false

    // Switching to manual mode loads the custom values when the sport allows them
    private var isAuto: Boolean by Delegates.observable(true) { _, old, new ->
        log.debug("Changing isAuto from {} to {}", old, new)
        // Delegates.observable runs this on every assignment, even when the value is unchanged.
        // Two assignments of false therefore start two customizable checks and loads.
        viewModel.showMode(new)
        if (!new) {
            tryFetchCustom()
        }
    }

    private var mainSetting: DashboardValueSetting? = null
    private var topLeftSetting: DashboardValueSetting? = null
    private var topRightSetting: DashboardValueSetting? = null
    private var bottomLeftSetting: DashboardValueSetting? = null
    private var bottomRightSetting: DashboardValueSetting? = null

    /**
     * A new snapshot is built on each read, so a save sends the current state of all five slots. A
     * slot that has not been loaded yet is sent as null.
     */
    private val singleValue: DashboardSingleValue
        get() = DashboardSingleValue(
            mainSetting,
            topLeftSetting,
            topRightSetting,
            bottomLeftSetting,
            bottomRightSetting,
            requiresHr,
            isAuto
        )

    override fun back() {
        getRouter(SessionSettingsRouterPages).exit()
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        observeDisabledMetrics()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        fetchValues()
    }

    /**
     * For a customizable sport the mode is saved first, and isAuto changes only once that
     * succeeds. For any other sport isAuto is only set locally. Choosing manual then leads,
     * through tryFetchCustom, to customization being shown as disabled.
     */
    fun tryChangeMode(isAutoMode: Boolean) {
        valuesProvider.checkValuesCustomizable(sportProvider.getSelectedSportId())
            .observeOn(schedulers.main)
            .subscribe({ customizable ->
                if (customizable) {
                    changeMode(isAutoMode)
                } else {
                    isAuto = isAutoMode
                }
            }) { throwable -> errorHandler.handle(throwable, "checkValuesCustomizable") }
    }

    fun saveMain(value: Metric) = saveValue(ValueAction.MAIN, value)

    fun saveTopLeft(value: Metric) = saveValue(ValueAction.TOP_LEFT, value)

    fun saveTopRight(value: Metric) = saveValue(ValueAction.TOP_RIGHT, value)

    fun saveBottomLeft(value: Metric) = saveValue(ValueAction.BOTTOM_LEFT, value)

    fun saveBottomRight(value: Metric) = saveValue(ValueAction.BOTTOM_RIGHT, value)

    private fun changeMode(auto: Boolean) {
        valuesProvider.changeMode(sportProvider.getSelectedSportId(), auto)
            .observeOn(schedulers.main)
            .subscribe({
                // This runs only after the save succeeds. On failure isAuto and the view keep the
                // old mode.
                isAuto = auto
            }) { throwable -> errorHandler.handle(throwable, "changeMode($auto)") }
    }

    private fun saveValue(action: ValueAction, metric: Metric) {
        log.warn("Change $action to $metric")
        // This maps each slot to the setter for its field. All five ValueAction constants are
        // present, so the lookup below always finds a setter.
        val actions: Map<ValueAction, (DashboardValueSetting) -> Unit> = mapOf(
            ValueAction.MAIN to { setting -> mainSetting = setting },
            ValueAction.TOP_LEFT to { setting -> topLeftSetting = setting },
            ValueAction.TOP_RIGHT to { setting -> topRightSetting = setting },
            ValueAction.BOTTOM_LEFT to { setting -> bottomLeftSetting = setting },
            ValueAction.BOTTOM_RIGHT to { setting -> bottomRightSetting = setting }
        )
        actions[action]?.let {
            // getSetting throws before the field is assigned or anything is saved when the metric
            // has no matching setting.
            it(getSetting(metric))
            // The whole snapshot is saved, not just the changed slot. This subscription is not
            // registered with unsubscribeOnDestroy.
            valuesProvider.saveValue(sportProvider.getSelectedSportId(), singleValue)
                .observeOn(schedulers.main)
                .subscribe({ log.info("$action saved as $metric") }) { throwable ->
                    errorHandler.handle(throwable, "saveValue($action, $metric)")
                }
        }
    }

    private fun fetchValues() {
        viewModel.showSportName(sportProvider.getSelectedSportId())
        valuesProvider.isAuto(sportProvider.getSelectedSportId())
            .observeOn(schedulers.main)
            .subscribe({
                // The assignment fires the isAuto observer. A stored value of false goes straight
                // on to the customizable check and the load of custom values.
                isAuto = it
            }) { throwable -> errorHandler.handle(throwable, "fetchValues") }
            .unsubscribeOnDestroy()
    }

    private fun observeDisabledMetrics() {
        valuesProvider.observeDisabledSettingsMetrics()
            .observeOn(schedulers.main)
            .subscribe({
                viewModel.disableMetrics(it)
            }) { throwable -> errorHandler.handle(throwable, "observeDisabledMetrics") }
            .unsubscribeOnDestroy()
    }

    internal fun tryFetchCustom() {
        valuesProvider.checkValuesCustomizable(sportProvider.getSelectedSportId())
            .observeOn(schedulers.main)
            .subscribe({ customizable ->
                if (customizable) {
                    fetchCustom()
                } else {
                    // Errors from this check go to errorHandler.unexpected instead of handle,
                    // unlike the other calls.
                    viewModel.showCustomizationEnabled(false)
                }
            }, { throwable -> errorHandler.unexpected(throwable, "tryFetchCustom()") })
            .unsubscribeOnDestroy()
    }

    private fun fetchCustom() {
        valuesProvider.loadValues(sportProvider.getSelectedSportId())
            .observeOn(schedulers.main)
            .subscribe({ single ->
                mainSetting = single.dashboardMain
                // All five slot fields and requiresHr are replaced together, so later saves start
                // from the loaded state.
                topLeftSetting = single.dashboardTopLeft
                topRightSetting = single.dashboardTopRight
                bottomLeftSetting = single.dashboardBottomLeft
                bottomRightSetting = single.dashboardBottomRight
                requiresHr = single.isRequiresHr
                viewModel.showCustomizationEnabled(true)
                // The second argument is true only when both coaching and createdByUser are false.
                // For example, coaching false and createdByUser false gives true, while either
                // flag set to true gives false.
                viewModel.showValues(singleValue, !configuration.coaching && !configuration.createdByUser)
            }) { throwable -> errorHandler.handle(throwable, "fetchCustom") }
            .unsubscribeOnDestroy()
    }

    private fun getSetting(metric: Metric): DashboardValueSetting {
        // A metric that has no matching setting raises an Error instead of an Exception.
        return DashboardValueSetting.findByMetric(metric)
            ?: throw Error("Unexpected metric $metric, that has no corresponding DashboardValuesSetting")
    }

    /**
     * These constants are the keys of the setter map in saveValue, one for each dashboard slot.
     */
    private enum class ValueAction {
        MAIN, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }
}
