/*
 * Runs the settings screen that chooses which metric fills each of five dashboard slots for the
 * selected sport, or leaves the slots in automatic mode. When the view model attaches, fetchValues
 * loads a boolean from the store into isAuto. The AutoModeProperty delegate copies every
 * assignment to viewModel.autoMode and, on false, starts tryFetchCustom, which may load the stored
 * slots through fetchCustom. The public setters go through applyMetricToPosition, which writes one
 * slot field through positionActions and then saves all five slots, rebuilt by buildSettings.
 */
package com.torrodex.coach.articles.dashboard6

import android.annotation.SuppressLint
import com.torrodex.coach.domain.entities.DashboardSingleValue
import com.torrodex.coach.articles.activity3.DashboardValuesSetting
import com.torrodex.coach.domain.interactors.SelectedSportInteractor
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.SessionDataStore
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.sessionsettings.SessionSettingsArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.PageRegistry
import com.geonaute.geonaute.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DashboardValuesPresenter(private val configuration: SessionSettingsArguments,
                               private val valuesInteractor: SessionDataStore,
                               private val viewModel: DashboardValuesViewModel,
                               private val selectedSportInteractor: SelectedSportInteractor,
                               private val schedulers: SchedulersWrapper,
                               errorHandler: ErrorPresentationHandler,
                               navigationManager: NavigationHub,
                               stateManager: ActivityStateManager)
    : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Starts as true, the delegate's initial value. afterChange runs on every assignment, even
     * when the value is unchanged, so assigning false twice starts tryFetchCustom twice.
     */
    private var isAuto by AutoModeProperty(this)
    override val titleResId = R.string.Settings_Session_Dashboard_Values_Title

    /**
     * Each lambda writes one slot field. The lambdas run only after construction, so referring to
     * fields declared below is fine. A new ValuePosition needs an entry here too, or
     * applyMetricToPosition returns without doing anything.
     */
    private val positionActions: Map<ValuePosition, (DashboardValuesSetting) -> Unit> = mapOf(
            ValuePosition.MAIN to { mainValue = it },
            ValuePosition.TOP_LEFT to { topLeftValue = it },
            ValuePosition.TOP_RIGHT to { topRightValue = it },
            ValuePosition.BOTTOM_LEFT to { bottomLeftValue = it },
            ValuePosition.BOTTOM_RIGHT to { bottomRightValue = it })

    /**
     * Slot fields stay null until fetchCustom or a setter fills them, and buildSettings passes
     * nulls through unchanged.
     */
    private var mainValue: DashboardValuesSetting? = null
    private var topLeftValue: DashboardValuesSetting? = null
    private var topRightValue: DashboardValuesSetting? = null
    private var bottomLeftValue: DashboardValuesSetting? = null
    private var bottomRightValue: DashboardValuesSetting? = null
    /**
     * Copied from the stored data so that later saves through buildSettings keep the stored flag.
     */
    private var customizable = false

    init {
        // Done in init so that error handling is ready before the first subscription starts.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Started once per presenter; every emission from getSessions is passed to
        // viewModel.showDisabledMetrics.
        observeDisabledMetrics()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Runs on every attach, so the screen reloads its state each time a view model is
        // attached.
        fetchValues()
    }

    override fun navigateBack() {
        navigatorFor(PageRegistry).goPrevious()
    }

    @SuppressLint("CheckResult")
    private fun changeMode(auto: Boolean) {
        // The flag is stored first, and isAuto changes only after the store succeeds; on failure
        // the local mode stays as it was.
        valuesInteractor
                .setSessionFlag(selectedSportInteractor.getSelectedSport(), auto)

                .observeOn(schedulers.main)

                .subscribe({
                    setAutoMode(auto)

                }, {
                    errorHandler.handle(it, "changeMode($auto)")

                })
    }

    /**
     * This method should only be used when [isAuto] is false
     */
    private fun fetchCustom() {
        valuesInteractor
                .getSessionData(selectedSportInteractor.getSelectedSport())

                .observeOn(schedulers.main)

                .subscribe({
                    mainValue = it.mainValue
                    topLeftValue = it.topLeftValue
                    topRightValue = it.topRightValue
                    bottomLeftValue = it.bottomLeftValue
                    bottomRightValue = it.bottomRightValue
                    customizable = it.isCustomizable

                    viewModel.customizable = true

                    // True only when both flags are false; for example, coaching=false and
                    // createdByUser=true gives false.
                    val hasSportMode = !configuration.coaching  && !configuration.createdByUser

                    viewModel.setSettings(buildSettings(), hasSportMode)

                }, {
                    errorHandler.handle(it, "fetchCustom")
                }).addToDisposables()
    }

    private fun fetchValues() {
        // Set synchronously, before the asynchronous check below.
        viewModel.selectedSport = selectedSportInteractor.getSelectedSport()
        valuesInteractor
                .isSessionSaved(selectedSportInteractor.getSelectedSport())

                .observeOn(schedulers.main)

                .subscribe({
                    // true keeps automatic mode, while false makes the delegate call
                    // tryFetchCustom, which can load the stored slots.
                    setAutoMode(it)

                }, {
                    errorHandler.handle(it, "fetchValues")

                }).addToDisposables()
    }

    /**
     * Throws Error for a metric with no matching setting; in applyMetricToPosition this happens
     * before the save, so nothing is stored.
     */
    private fun toValueSetting(setting: Metric): DashboardValuesSetting
            = DashboardValuesSetting.ofMetric(setting)
            ?: throw Error("Unexpected metric $setting, that has no corresponding DashboardValuesSetting")

    /**
     * Takes a snapshot of the current fields and isAuto, so it must run after any field update
     * that should be included.
     */
    private fun buildSettings(): DashboardSingleValue
            = DashboardSingleValue(mainValue, topLeftValue, topRightValue, bottomLeftValue, bottomRightValue,
                                    customizable, isAuto)

    private fun observeDisabledMetrics() {
        valuesInteractor.getSessions()
                .observeOn(schedulers.main)
                .subscribe({
                    viewModel.showDisabledMetrics(it)
                }, {
                    errorHandler.handle(it, "observeDisabledMetrics")
                }).addToDisposables()
    }

    @SuppressLint("CheckResult")
    private fun applyMetricToPosition(position: ValuePosition, metric: Metric) {
        logger.warn("Change $position to $metric")
        // Exits before any field changes or any save.
        val positionAction = positionActions[position] ?: return

        // For example, setTopLeftMetric(m) sets topLeftValue to ofMetric(m); the save below then
        // sends all five slots, not just this one.
        positionAction(toValueSetting(metric))

        valuesInteractor.saveSessionData(selectedSportInteractor.getSelectedSport(), buildSettings())
                .observeOn(schedulers.main)
                .subscribe({
                    logger.info("$position saved as $metric")
                }, {
                    errorHandler.handle(it, "saveValue($position, $metric)")
                })
    }

    private fun setAutoMode(auto: Boolean) {
        isAuto = auto
    }

    @SuppressLint("CheckResult")
    fun checkValuesCustomizable(auto: Boolean) {
        // A true result persists the mode through changeMode before updating isAuto; false only
        // updates isAuto locally.
        valuesInteractor.isSessionDeleted(selectedSportInteractor.getSelectedSport())
                .observeOn(schedulers.main)
                .subscribe({
                    if (it) {
                        changeMode(auto)
                    } else {
                        setAutoMode(auto)
                    }
                }, {
                    errorHandler.handle(it, "checkValuesCustomizable")
                })
    }

    /**
     * Fetches the custom values if the stored values are customizable,
     * otherwise marks the view as not customizable.
     */
    private fun tryFetchCustom() {
        // The emitted boolean is what decides whether fetchCustom runs.
        valuesInteractor.isSessionDeleted(selectedSportInteractor.getSelectedSport())
                .observeOn(schedulers.main)
                .subscribe({ isCustomizable ->
                    if (isCustomizable) {
                        fetchCustom()
                    } else {
                        viewModel.customizable = false
                    }
                }, {
                    // Errors here go to reportUnexpected rather than handle, unlike the other
                    // subscriptions.
                    errorHandler.reportUnexpected(it, "tryFetchCustom()")
                }).addToDisposables()
    }

    /**
     * Each public setter only fixes the slot position and delegates to applyMetricToPosition.
     */
    fun setBottomLeftMetric(metric: Metric) {
        applyMetricToPosition(ValuePosition.BOTTOM_LEFT, metric)
    }

    fun setBottomRightMetric(metric: Metric) {
        applyMetricToPosition(ValuePosition.BOTTOM_RIGHT, metric)
    }

    fun setMainMetric(metric: Metric) {
        applyMetricToPosition(ValuePosition.MAIN, metric)
    }

    fun setTopLeftMetric(metric: Metric) {
        applyMetricToPosition(ValuePosition.TOP_LEFT, metric)
    }

    fun setTopRightMetric(metric: Metric) {
        applyMetricToPosition(ValuePosition.TOP_RIGHT, metric)
    }


    /**
     * Keeps a reference to the presenter so the change hook can reach its viewModel, logger and
     * tryFetchCustom.
     */
    private  class AutoModeProperty(private val presenter: DashboardValuesPresenter)
        : ObservableProperty<Boolean>(true) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            presenter.logger.debug("Changing isAuto from {} to {}", oldValue, newValue)

            // The view model is always updated before any custom fetch begins.
            presenter.viewModel.autoMode = newValue
            if(!newValue) {
                presenter.tryFetchCustom()
            }
        }
    }

    /**
     * These are the keys of positionActions; each one names a single slot field.
     */
    private enum class ValuePosition {
        MAIN,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
}
