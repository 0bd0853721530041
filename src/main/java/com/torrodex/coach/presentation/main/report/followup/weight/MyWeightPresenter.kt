/*
 * Runs the weight history screen: it loads weight measures from the interactor, reshapes them into
 * chart entries and pushes them to the view model, and it also mirrors the interactor's range,
 * data type and selection info on screen. User actions such as choosing a range, data type or
 * index go to the interactor first, and only when that succeeds is the local filter copied and the
 * measures reloaded. Editing, deleting and adding weights run only when the online delegate lets
 * them through. Every result is observed on the main scheduler, and each subscription is
 * registered with unsubscribeOnDestroy so it ends with the presenter.
 */
package com.torrodex.coach.presentation.main.report.followup.weight

import com.torrodex.coach.domain.action.DelayedActionInteractor
import com.torrodex.coach.domain.action.model.DelayedActionType
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.entities.weight.WeightInteractor
import com.torrodex.coach.domain.entities.weight.model.WeightDataState
import com.torrodex.coach.domain.entities.weight.model.WeightDataType
import com.torrodex.coach.domain.entities.weight.model.WeightRange
import com.torrodex.coach.domain.entities.weight.model.WeightSource
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandlerApi
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.resources.L10n
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.popup.PopupMenuItem
import com.torrodex.coach.presentation.main.report.followup.weight.formatter.WeightPresentationInfoConverter
import com.torrodex.coach.presentation.main.report.followup.weight.spinner.WeightDataItem
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.model.state.AppMenuItem
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.properties.Delegates
import org.joda.time.LocalDate
import ru.terrakok.cicerone.Router

class MyWeightPresenter @Inject constructor(
        private val viewModel: MyWeightViewModel,
        private val weightInteractor: WeightInteractor,
        private val schedulers: SchedulersWrapper,
        private val presentationConverter: WeightPresentationInfoConverter,
        private val l10n: L10n,
        private val mainStateProvider: MainStateProvider,
        private val delayedActionInteractor: DelayedActionInteractor,
        private val onlineActionDelegate: OnlineActionDelegate,
        private val chromaController: ChromaController,
        private val analytics: AnalyticsInteractor,
        tabRouterProvider: TabHostRouterProvider,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager) :
        BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Resolved once at construction; back navigation, the editor for an existing date and the
     * editor for a new weight all use this router.
     */
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    init {
        // Bound to the view model and logger here, before onPresenterCreated starts any
        // subscription that can report errors.
        errorHandler.init(viewModel, log)
        // The delegate reports through the same error handler and chroma controller; it is stopped
        // in onPresenterDestroy.
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override val title: Int = R.string.Weight_Title

    override val menuItems: Set<AppMenuItem> = setOf(AppMenuItem.ADD_WEIGHT)

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        subscribeWeights()
        // subscribeWeights without force does not turn progress on itself, so it is shown here;
        // the weights subscription turns it off on both success and error.
        viewModel.showProgress(true)
        subscribeWeightState()
        subscribeWeightSelectionInfo()
        subscribeAddWeight()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()
        // Checked on every view attach: when a WEIGHTS_CHANGED action is pending it is read and
        // deleted first, then the measures are reloaded with force so the loader is told to
        // refresh.
        val disposable = delayedActionInteractor.hasDelayedActionOf(DelayedActionType.WEIGHTS_CHANGED)
                .observeOn(schedulers.main)
                .subscribe({ hasDelayedAction ->
                    if (hasDelayedAction) {
                        delayedActionInteractor.readAndDeleteActionOf(DelayedActionType.WEIGHTS_CHANGED)
                        subscribeWeights(true)
                    }
                }, { e -> errorHandler.unexpected(e, "checkDelayedAction WEIGHTS_CHANGED") })
        unsubscribeOnDestroy(disposable)
    }

    override fun back() {
        // Leaves through the tab host router rather than the base presenter's navigation.
        tabHostRouter.exit()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The base teardown runs first, then the online delegate is stopped.
        onlineActionDelegate.stop()
    }

    fun selectIndex(index: Int) {
        // On success this only logs; nothing is reloaded here and the chart is not redrawn by this
        // method.
        val disposable = weightInteractor.selectIndex(index).observeOn(schedulers.main)
                .subscribe({ log.debug("selected index {}", index) }, { e -> errorHandler.unexpected(e, "selectIndex($index)") })
        unsubscribeOnDestroy(disposable)
    }

    fun selectWeek() {
        val disposable: Disposable
        // selectedRange is assigned only after the interactor accepts the range, so the local copy
        // never leads the interactor; the reload runs even when week was already selected, and
        // analytics fire only on a real change.
        disposable = weightInteractor.selectRange(WeightRange.WEEK).observeOn(schedulers.main)
                .subscribe({
                    log.debug("selected week");
                    selectedRange = WeightRange.WEEK;
                    subscribeWeights()
                },
                { e -> errorHandler.unexpected(e, "selectWeek()") })
        unsubscribeOnDestroy(disposable)
    }

    fun selectMonth() {
        val disposable: Disposable
        disposable = weightInteractor.selectRange(WeightRange.MONTH).observeOn(schedulers.main)
                .subscribe({
                    log.debug("selected month");
                    selectedRange = WeightRange.MONTH;
                    subscribeWeights()
                },
                { e -> errorHandler.unexpected(e, "selectMonth()") })
        unsubscribeOnDestroy(disposable)
    }

    fun selectYear() {
        val disposable: Disposable
        disposable = weightInteractor.selectRange(WeightRange.YEAR).observeOn(schedulers.main)
                .subscribe({
                    log.debug("selected year");
                    selectedRange = WeightRange.YEAR;
                    subscribeWeights()
                },
                { e -> errorHandler.unexpected(e, "selectYear()") })
        unsubscribeOnDestroy(disposable)
    }

    fun selectDataType(weightDataType: WeightDataType) {
        // Same pattern as the range selectors: the interactor is updated first, then
        // selectedDataType, which is the type subscribeWeights passes to loadMeasures.
        val disposable = weightInteractor.selectDataType(weightDataType).observeOn(schedulers.main)
                .subscribe({
                    log.debug("selected data type: {}", weightDataType);
                    selectedDataType = weightDataType;
                    subscribeWeights()
                },
                        { e -> errorHandler.unexpected(e, "selectDataType()") })
        unsubscribeOnDestroy(disposable)
    }

    fun scaleUp() {
        // The interactor returns the resulting range; for example, if it returns WEEK while WEEK
        // is already selected, neither a reload nor an analytics event happens.
        val disposable = weightInteractor.upscaleRange().observeOn(schedulers.main)
                .subscribe({ range ->
                    log.debug("upscale range to {}", range)
                    if (range != selectedRange) {
                        selectedRange = range
                        subscribeWeights()
                    }
                },
                        { e -> errorHandler.unexpected(e, "scaleUp()") })
        unsubscribeOnDestroy(disposable)
    }

    fun scaleDown() {
        // Mirrors scaleUp: it reloads and updates selectedRange only when the returned range
        // differs from the current one.
        val disposable = weightInteractor.downscaleRange().observeOn(schedulers.main)
                .subscribe({ range ->
                    log.debug("downscale range to {}", range)
                    if (range != selectedRange) {
                        selectedRange = range
                        subscribeWeights()
                    }
                },
                        { e -> errorHandler.unexpected(e, "scaleDown()") })
        unsubscribeOnDestroy(disposable)
    }

    fun handleWeightAction(menuItem: PopupMenuItem) {
        // The block runs only when the online delegate lets it through; the date comes from the
        // interactor's current selection, not from the menu item.
        onlineActionDelegate.onlyWhenOnline {
            val disposable = weightInteractor.loadSelectedDate().observeOn(schedulers.main)
                    .subscribe({ selectedDate ->
                        when (menuItem) {
                            PopupMenuItem.MY_WEIGHT_EDIT -> editWeight(selectedDate)
                            // Deletion only opens a confirmation dialog here; the removal itself
                            // happens in deleteWeight with the date the dialog hands back.
                            PopupMenuItem.MY_WEIGHT_DELETE -> viewModel.showDeleteWeightDialog(selectedDate)
                            else -> throw UnsupportedOperationException("Cannot handle $menuItem")
                        }
                    }, { e -> errorHandler.unexpected(e, "editWeight():loadSelectedDate()") })
            unsubscribeOnDestroy(disposable)
        }
    }

    fun deleteWeight(selectedDate: LocalDate) {
        // On success it records analytics, shows the deletion chroma and reloads with force;
        // failures go to handle rather than unexpected, unlike most subscriptions here.
        val disposable = weightInteractor.deleteBodyEntry(selectedDate)
                .observeOn(schedulers.main).subscribe({
                    analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.weightRemoved())
                    chromaController.show(Chroma.WEIGHT_DELETED)
                    subscribeWeights(true)
                },
                        { e -> (errorHandler as ErrorPresentationHandlerApi).handle(e, "deleteWeight()") })
        unsubscribeOnDestroy(disposable)
    }

    private fun editWeight(selectedDate: LocalDate) {
        tabHostRouter.navigateTo(MainTabPages.WeightEditor(WeightSource.WEIGHT_HISTORY, selectedDate))
    }

    private fun subscribeWeightState() {
        val disposable = weightInteractor.observeWeightDataState().observeOn(schedulers.main)
                .subscribe({ weightDataState ->
                    log.debug("received weightDataState: {}", weightDataState);
                    handleWeightDataState(weightDataState)
                },
                        { e -> errorHandler.unexpected(e, "subscribeWeightState()") })
        unsubscribeOnDestroy(disposable)
    }

    private fun handleWeightDataState(weightDataState: WeightDataState) {
        // The spinner position is the enum ordinal of the data type, so weightDataItems must list
        // its types in the enum's declaration order for the spinner to show the right item.
        viewModel.showRange(weightDataState.getRange())
        viewModel.showWeightDataTypes(weightDataItems, weightDataState.getWeightDataType().ordinal)
    }

    /**
     * Each call starts a new load for the current selectedDataType; force shows progress again and
     * is passed to loadMeasures.
     */
    private fun subscribeWeights(force: Boolean = false) {
        if (force) viewModel.showProgress(true)
        // The state is read in flatMap after each data emission, so the range and selected index
        // used for the chart are those the interactor holds when that data arrives.
        val disposable = weightInteractor.loadMeasures(selectedDataType, force)
                .flatMap { weightData ->
                    weightInteractor.currentWeightDataState().map { state -> weightData to state }
                }
                .observeOn(schedulers.main)
                .subscribe({ (weightData, state) ->
                    log.debug("subscribeWeights received weightData {} with state {}", weightData.dataType, state)
                    // Only entries inside the state's range go to the helper, which receives the
                    // data type and range along with them.
                    val bundle = prepareHelper.prepareEntries(weightData.entriesFor(state.range),
                            weightData.dataType, state.range)
                    viewModel.showEmptyMessage(bundle.entries.isEmpty())
                    // The actions button needs both entries and the week range; for example, a
                    // month with entries shows the chart but no button.
                    viewModel.showActionsButton(bundle.entries.isNotEmpty() && state.range == WeightRange.WEEK)
                    viewModel.showWeightOnChart(bundle, state.selectedIndex)
                    viewModel.showProgress(false)

                },
                        { e ->
                            viewModel.showProgress(false)
                            (errorHandler as ErrorPresentationHandlerApi).handle(e, "loadWeightData")
                        })
        unsubscribeOnDestroy(disposable)
    }

    private fun subscribeAddWeight() {
        // Each emission opens the weight editor without a date, meaning a new entry, and only when
        // the online delegate lets it through.
        val disposable = mainStateProvider.observeAddWeight().observeOn(schedulers.main)
                .subscribe({
                    onlineActionDelegate.onlyWhenOnline {
                        tabHostRouter.navigateTo(MainTabPages.WeightEditor(WeightSource.WEIGHT_HISTORY))
                    }
                }, { e -> errorHandler.unexpected(e, "subscribeAddWeight()") })
        unsubscribeOnDestroy(disposable)
    }

    private fun subscribeWeightSelectionInfo() {
        val disposable = weightInteractor.observeWeightSelectionInfo()
                .observeOn(schedulers.main)
                .subscribe({ weightSelectionInfo ->
                    log.debug("received weightSelectionInfo: {}", weightSelectionInfo);
                    // Each selection info update is converted and shown as soon as it arrives,
                    // independent of the chart reload.
                    viewModel.showWeightPresentationInfo(presentationConverter.convertToWeightPresentationInfo(weightSelectionInfo))
                },
                        { e -> errorHandler.unexpected(e, "subscribeWeightSelectionInfo") })
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Lazy so the localized labels are resolved on first use, when the first data state arrives,
     * rather than during construction.
     */
    private val weightDataItems: List<WeightDataItem> by lazy {
        prepareWeightDataItems()
    }

    /**
     * Created on first use and reused for every reload.
     */
    private val prepareHelper: WeightIntervalPrepareHelper by lazy {
        WeightIntervalPrepareHelper()
    }

    // Analytics are only reported when the value actually changes
    private var selectedDataType by Delegates.observable(WeightDataType.WEIGHT) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.weightTypeFilterChanged(newValue))
        }
    }

    /**
     * Starts at WEEK; scaleUp and scaleDown compare the interactor's returned range against this
     * value to decide whether to reload.
     */
    private var selectedRange by Delegates.observable(WeightRange.WEEK) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            analytics.triggerEvent(AnalyticsEventFactory.WEIGHT.weightPeriodFilterChanged(newValue))
        }
    }

    /**
     * Each label is resolved through l10n and converted to a String; the list order is the spinner
     * order and must match the enum ordinals used in handleWeightDataState.
     */
    private fun prepareWeightDataItems(): List<WeightDataItem> {
        return listOf(
                WeightDataItem(WeightDataType.WEIGHT, l10n.resolveString(R.string.Common_Metric_weight).toString()),
                WeightDataItem(WeightDataType.FAT_MASS, l10n.resolveString(R.string.Common_Metric_fat_mass).toString()),
                WeightDataItem(WeightDataType.MUSCLE_MASS, l10n.resolveString(R.string.Common_Metric_muscle_mass).toString())
        )
    }
}
