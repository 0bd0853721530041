/*
 * Drives a screen that adds or edits one day's body weight, with optional fat and muscle
 * percentages. In add mode it loads the latest values, and in edit mode the entry for the given
 * date. Values go into a map keyed by Metric, and the whole row list is rebuilt for the view after
 * every change. On save, the entries are re-dated to the chosen day and handed to
 * EditWeightInteractor. A modified flag decides whether leaving must be confirmed.
 */
package com.torrodex.coach.presentation.main.report.followup.weight.edit

import android.content.pm.PackageManager
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.boundaries.ScaleBannerSaver
import com.torrodex.coach.domain.entities.weight.EditWeightInteractor
import com.torrodex.coach.domain.entities.weight.model.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.extensions.isPackageInstalled
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightArguments
import com.torrodex.coach.presentation.main.report.followup.weight.edit.model.EditWeightMode
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.terrakok.cicerone.Router

class EditWeightPresenter @Inject constructor(
    private val editWeightArguments: EditWeightArguments,
    private val viewModel: EditWeightViewModel,
    private val weightInteractor: EditWeightInteractor,
    private val scaleBannerSaver: ScaleBannerSaver,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val onlineActionDelegate: OnlineActionDelegate,
    private val analytics: AnalyticsInteractor,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val title: Int
        get() = if (isCreatingNewEntry()) {
            R.string.Weight_Add_weight_title
        } else {
            R.string.Weight_Edit_weight_title
        }

    /**
     * Must stay declared above date: date's initializer calls isCreatingNewEntry, which reads
     * mode, and Kotlin runs property initializers in declaration order.
     */
    private val mode = editWeightArguments.mode

    /**
     * Weight is only ever stored here under WEIGHT_G, as whole grams, and never under WEIGHT_KG. A
     * missing key means no value has been loaded or entered yet.
     */
    private val values = HashMap<Metric, WeightEntry>()

    /**
     * Add mode starts on today, while edit mode starts on the edited date, which
     * onPresenterCreated also loads.
     */
    private var date = if (isCreatingNewEntry()) LocalDate.now() else editWeightArguments.date

    /**
     * Set by any date change, or by a value that differs from the stored one; it is read only by
     * canExit.
     */
    private var modified: Boolean = false

    /**
     * While false, a single more row stands in for the fat and muscle rows; nothing in this class
     * sets it back to false.
     */
    private var fullList: Boolean = false

    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    init {
        errorHandler.init(viewModel, log)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.showControlButtons(mode)

        viewModel.changeScaleBannerVisibility(!scaleBannerSaver.isScaleBannerClosed())

        if (isCreatingNewEntry()) {
            loadLatestValues()
        } else {
            loadBodyEntry(date)
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.stop()
    }

    /**
     * Leaves at once when nothing worth keeping would be lost; otherwise it shows the confirmation
     * dialog for the current mode instead of leaving.
     */
    override fun back() {
        if (canExit()) {
            tabHostRouter.exit()
        } else {
            when (mode) {
                EditWeightMode.ADD -> viewModel.showExitAddConfirmationDialog()
                EditWeightMode.EDIT -> viewModel.showExitEditConfirmationDialog()
            }
        }
    }

    fun confirmExit() {
        tabHostRouter.exit()
    }

    /**
     * Weight rows arrive as WEIGHT_KG, but the value lives under WEIGHT_G, so the lookup is
     * redirected. For example, a stored 72500 opens the dialog at 72.5. Decimals are offered only
     * for weight, and a missing value opens at 0.0.
     */
    fun onItemClick(metric: Metric) {
        val metricToCheckDuplication = if (metric == Metric.WEIGHT_KG) Metric.WEIGHT_G else metric
        viewModel.showValueDialog(
            metric,
            values[metricToCheckDuplication]?.getValueForDisplay() ?: 0.0,
            metric == Metric.WEIGHT_KG
        )
    }

    /**
     * Converts grams back to kilograms for weight entries only; every other metric is shown as its
     * stored integer.
     */
    private fun WeightEntry.getValueForDisplay(): Double {
        return if (metric == Metric.WEIGHT_G) {
            value.toDouble() / WEIGHT_KG_FACTOR
        } else {
            value.toDouble()
        }
    }

    fun onDateClick() {
        viewModel.showDateDialog(date)
    }

    fun onMoreDataClick() {
        fullList = true
        updateList()
    }

    /**
     * Marks the form modified even if the same day is picked again; on save, entries are moved to
     * this date by applyDate.
     */
    fun changeDate(date: LocalDate) {
        this.date = date
        modified = true

        updateList()
    }

    /**
     * Kilogram input is stored as whole grams and truncated by toInt: 72.5 kg becomes WEIGHT_G
     * 72500, and 23.7 fat becomes 23.
     */
    fun onValueChanged(metric: Metric, value: Double) {
        val (metricToSave, valueToSave) = if (metric == Metric.WEIGHT_KG) {
            Metric.WEIGHT_G to (value * WEIGHT_KG_FACTOR).toInt()
        } else {
            metric to value.toInt()
        }

        // Compares before overwriting. An absent entry compares as null, so a first value always
        // marks the form modified.
        if (values[metricToSave]?.value != valueToSave) modified = true

        // An existing entry keeps its id and timestamps and only its value changes; a new one gets
        // id -1 and the current time.
        if (values.containsKey(metricToSave)) {
            values[metricToSave]?.let {
                values[metricToSave] = it.copy(value = valueToSave)
            }
        } else {
            values[metricToSave] = WeightEntry(
                -1, metricToSave, valueToSave,
                DateTime.now(), DateTime.now()
            )
        }

        updateList()

        // Only a weight value enables saving, because saveWeightEntry needs a WEIGHT_G entry.
        if (metric == Metric.WEIGHT_KG) {
            viewModel.setSaveButtonEnabled(true)
        }
    }

    /**
     * Chooses openPackage when the package is installed and openMarket otherwise. Either way,
     * closeScaleBanner records the close in scaleBannerSaver, which onPresenterCreated reads to
     * decide the banner's visibility.
     */
    fun onScaleLinkClick(packageManager: PackageManager) {
        if (packageManager.isPackageInstalled(CONNECT_PACKAGE)) {
            openPackage(CONNECT_PACKAGE)
        } else {
            openMarket(CONNECT_PACKAGE)
        }

        closeScaleBanner()
    }

    fun onScaleBannerCloseClick() {
        closeScaleBanner()
    }

    fun onSaveClick() {
        onlineActionDelegate.onlyWhenOnline {
            saveWeightEntry()
        }
    }

    private fun saveWeightEntry() {
        // Without a weight there is nothing to save and the call returns silently; fat and muscle
        // are optional and passed as null when absent.
        val weight = values[Metric.WEIGHT_G] ?: return
        val fat = values[Metric.FAT_PERCENT]
        val muscle = values[Metric.MUSCLE_PERCENT]

        // Results are handled on the main scheduler, and the subscription is released when the
        // presenter is destroyed.
        val subscription = weightInteractor.saveBodyEntry(
            date,
            weight.applyDate(date),
            fat?.applyDate(date),
            muscle?.applyDate(date)
        )
            .observeOn(schedulers.main)
            .subscribe(
                {
                    onSaveSuccess()
                },
                {
                    errorHandler.handle(it, "saveWeightEntry()")
                }
            )
        unsubscribeOnDestroy(subscription)
    }

    // An entry moved to another day is saved as a new one at noon of that day
    private fun WeightEntry.applyDate(targetDate: LocalDate): WeightEntry {
        // Only the calendar day is compared, so an entry from the same day keeps its id and time
        // of day. For example, moving an entry from the 3rd to the 5th yields id -1, dated the 5th
        // at 12:00.
        return if (this.date.toLocalDate() != targetDate) {
            this.copy(id = -1, date = targetDate.toDateTimeAtStartOfDay().plusHours(12))
        } else {
            this
        }
    }

    private fun loadLatestValues() {
        val subscription = weightInteractor.loadLatestValues()
            .observeOn(schedulers.main)
            .subscribe(
                { entry ->
                    initializeWithBodyEntry(entry)
                },
                { throwable ->
                    errorHandler.unexpected(throwable, "loadLatestValues()")
                }
            )

        unsubscribeOnDestroy(subscription)
    }

    private fun loadBodyEntry(date: LocalDate) {
        val subscription = weightInteractor.loadBodyEntry(date)
            .observeOn(schedulers.main)
            .subscribe(
                { bodyEntry ->
                    initializeWithBodyEntry(bodyEntry)
                },
                { throwable ->
                    errorHandler.unexpected(throwable, "loadBodyEntry($date)")
                }
            )

        unsubscribeOnDestroy(subscription)
    }

    /**
     * Only the first element of each list is used, and the save button is enabled exactly when a
     * weight is present.
     */
    private fun initializeWithBodyEntry(bodyEntry: BodyWeightEntry) {
        if (bodyEntry.weights.isNotEmpty()) {
            values[Metric.WEIGHT_G] = bodyEntry.weights[0].also {
                viewModel.setSaveButtonEnabled(true)
            }
        } else {
            viewModel.setSaveButtonEnabled(false)
        }

        if (bodyEntry.muscleMasses.isNotEmpty()) {
            values[Metric.MUSCLE_PERCENT] = bodyEntry.muscleMasses[0]

            // In edit mode, existing fat or muscle data expands the list so it shows; in add mode,
            // prefilled extras stay behind the more row.
            if (mode == EditWeightMode.EDIT) {
                fullList = true
            }
        }

        if (bodyEntry.fatMasses.isNotEmpty()) {
            values[Metric.FAT_PERCENT] = bodyEntry.fatMasses[0]

            if (mode == EditWeightMode.EDIT) {
                fullList = true
            }
        }

        updateList()
    }

    private fun updateList() {
        viewModel.showList(generateItems())
    }

    private fun generateItems(): ArrayList<ViewModel> {
        val items = ArrayList<ViewModel>()

        items.add(TitleItem(R.string.Weight_Basic_info_title, R.string.Weight_Basic_info_subtitle))

        // Grams are divided back to kilograms, so 72500 becomes 72.5. An absent weight shows as
        // 0.0, while absent fat or muscle values stay null below.
        items.add(ValueItem(Metric.WEIGHT_KG, values[Metric.WEIGHT_G]?.value?.div(WEIGHT_KG_FACTOR) ?: 0.0, true, true))

        items.add(DateItem(date))

        if (fullList) {
            items.add(TitleItem(R.string.Weight_Extra_info_title, R.string.Weight_Extra_info_subtitle))

            items.add(ValueItem(Metric.FAT_PERCENT, values[Metric.FAT_PERCENT]?.value?.toDouble(), false))
            items.add(ValueItem(Metric.MUSCLE_PERCENT, values[Metric.MUSCLE_PERCENT]?.value?.toDouble(), false))
        } else {
            items.add(MoreItem())
        }
        return items
    }

    private fun onSaveSuccess() {
        // Add mode reports the source and which extras were filled; edit mode sends a plain edited
        // event.
        analytics.triggerEvent(
            if (isCreatingNewEntry()) {
                AnalyticsEventFactory.WEIGHT.weightAdded(editWeightArguments.source, generateWeightOptionsString())
            } else {
                AnalyticsEventFactory.WEIGHT.weightEdited()
            }
        )

        val chroma = if (isCreatingNewEntry()) Chroma.WEIGHT_SAVED else Chroma.WEIGHT_UPDATED
        chromaController.show(chroma)

        // The screen closes when the shown chroma's timeout fires, not right after saving.
        chromaController.subscribeChromaNextTimeout(chroma) { confirmExit() }
    }

    /**
     * Exit needs confirmation only when something was modified and a nonzero weight exists; for
     * example, editing only fat with no weight exits directly.
     */
    private fun canExit(): Boolean {
        return !(this.modified && values[Metric.WEIGHT_G] != null && values[Metric.WEIGHT_G]?.value != 0)
    }

    private fun isCreatingNewEntry() = when (mode) {
        EditWeightMode.ADD -> true
        EditWeightMode.EDIT -> false
    }

    /**
     * Names fat before muscle, giving fatmass,musclemass when both are present.
     */
    private fun generateWeightOptionsString() = buildList {
        if (values[Metric.FAT_PERCENT] != null) {
            add(WEIGHT_FAT_OPTIONS_NAME)
        }
        if (values[Metric.MUSCLE_PERCENT] != null) {
            add(WEIGHT_MUSCLE_OPTIONS_NAME)
        }
    }.joinToString(",")

    private fun closeScaleBanner() {
        scaleBannerSaver.closeScaleBanner()
        viewModel.changeScaleBannerVisibility(false)
    }

    companion object {
        private const val CONNECT_PACKAGE = "com.torrodex.decathlonconnect"
        private const val WEIGHT_KG_FACTOR = 1000.0
        private const val WEIGHT_FAT_OPTIONS_NAME = "fatmass"
        private const val WEIGHT_MUSCLE_OPTIONS_NAME = "musclemass"
    }
}
