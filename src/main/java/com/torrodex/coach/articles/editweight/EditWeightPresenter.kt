/*
 * Drives a screen that adds or edits one body weight record, with optional fat and muscle
 * percentages. On creation it loads either the latest values (add mode) or the entry for the
 * argument date (edit mode), keeps one entry per metric in metricValues, and rebuilds the whole
 * item list for the view model after every change. Each metric edit goes through a pushed metric
 * screen whose result returns through updateMetricValue. Weight is held in grams under WEIGHT_G
 * while the UI row uses WEIGHT_KG. Saving runs only when online, re-dates the entries to the
 * chosen date, then opens a chroma and closes the screen on its next action.
 */
package com.torrodex.coach.articles.editweight

import android.content.pm.PackageManager
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.contracts.Lifecycle
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.dialogs2.SportDataMetricScreen
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.extensions.getDashboard
import com.torrodex.coach.articles.extensions.isPackageInstalled
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.domain.Metric
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.ChromaNextTimeoutErrorHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.setup.RDates
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.weight.WeightRepository
import com.torrodex.coach.articles.weight3.BodyWeightEntry
import com.torrodex.coach.domain.entities.weight.model.WeightEntry
import com.torrodex.coach.articles.weight5.WeightItem
import com.torrodex.coach.articles.edit.EditMode
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.main.report.weight.edit.model.EditWeightArguments
import com.geonaute.geonaute.R
import org.joda.time.DateTime
import org.joda.time.LocalDate

class EditWeightPresenter(
    private val editWeightArguments: EditWeightArguments,
    private val viewModel: EditWeightViewModel,
    private val weightInteractor: WeightRepository,
    private val scaleBannerSaver: Lifecycle,
    private val schedulers: SchedulersWrapper,
    private val chromaController: ChromaController,
    private val onlineActionDelegate: DelayedRetryController,
    private val analytics: ProfileListener,
    private val chromaRouter: ChromaRouter,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    private val mode = editWeightArguments.mode
    /**
     * Starts as today in add mode and as the argument date in edit mode; setDate replaces it and
     * marks the screen dirty.
     */
    private var date = if (isAddMode()) LocalDate.now() else editWeightArguments.date
    /**
     * Weight is kept under WEIGHT_G, never WEIGHT_KG, because toMetricPair maps kilogram input to
     * grams before storing.
     */
    private val metricValues = HashMap<Metric, WeightEntry>()
    /**
     * Once set to true it is never reset here; enableExtraInfo sets it, and so does an edit-mode
     * load that finds fat or muscle values.
     */
    private var showExtraInfo = false
    /**
     * Loading entries does not set this, so only user edits to the date or to a metric value count
     * as changes.
     */
    private var isDirty = false

    /**
     * The router is resolved on first use of navigator rather than at construction.
     */
    private val tabRouter: Lazy<TaggedNavigator> = lazy { tabRouterProvider.router }

    /**
     * The error handler is bound to the view model before onPresenterCreated can start any load
     * that reports through it.
     */
    init {
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        viewModel.setMode(mode)
        viewModel.setScaleBannerVisible(!scaleBannerSaver.isDismissed)
        if (isAddMode()) {
            loadLatestValues()
        } else {
            loadBodyEntry(date)
        }
    }

    override fun getTitleResId(): Int {
        return if (isAddMode()) R.string.Weight_Add_weight_title else R.string.Weight_Edit_weight_title
    }

    fun onDateClick() {
        viewModel.setDate(date)
    }

    fun setDate(date: LocalDate) {
        this.date = date
        isDirty = true
        refreshItems()
    }

    /**
     * The WEIGHT_KG row reads the grams entry, so a stored 72500 opens the editor at 72.5; a
     * missing entry opens it at 0.0.
     */
    public fun onMetricClick(metric: Metric) {
        var storedMetric = metric
        if (storedMetric == Metric.WEIGHT_KG) storedMetric = Metric.WEIGHT_G
        val entry = metricValues[storedMetric]
        requestMetricChange(metric, if (entry != null) toKilograms(entry) else 0.0, metric == Metric.WEIGHT_KG)
    }

    public fun enableExtraInfo() {
        showExtraInfo = true
        refreshItems()
    }

    public fun saveWeightOnline() {
        onlineActionDelegate.onlyWhenOnline { saveWeightEntry() }
    }

    /**
     * Only hides and dismisses the banner; the save itself starts through saveWeightOnline.
     */
    public fun onSaveClicked() {
        dismissScaleBanner()
    }

    /**
     * Opens the app details when the package is installed, otherwise its store listing; the banner
     * is dismissed in both cases.
     */
    fun connectDecathlonApp(packageManager: PackageManager) {
        val installed = packageManager.isPackageInstalled(PACKAGE_CONNECT)
        if (installed) {
            openPackageDetails(PACKAGE_CONNECT)
        } else {
            openStoreListing(PACKAGE_CONNECT)
        }
        dismissScaleBanner()
    }

    private fun isAddMode(): Boolean {
        return when (mode) {
            EditMode.ADD -> true
            EditMode.EDIT -> false
        }
    }

    fun closeScreen() {
        navigator.close()
    }

    /**
     * Closes at once when isUnchanged holds; otherwise it asks through a dialog picked by mode,
     * where a true result saves and a false one closes.
     */
    override fun navigateBack() {
        if (isUnchanged())
            navigator.close()
        else {
            when (mode) {
                EditMode.EDIT -> requestDialog(DialogType.EditDialogType)
                EditMode.ADD -> requestDialog(DialogType.AddDialogType)
            }
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        onlineActionDelegate.dispose()
    }

    /**
     * Results are applied on the main scheduler; the date is part of the error tag.
     */
    private fun loadBodyEntry(date: LocalDate) {
        val subscription = weightInteractor
            .loadForDate(date)
            .observeOn(schedulers.main)
            .subscribe({ entries -> applyEntries(entries) }) { error -> errorHandler.reportUnexpected(error, "loadBodyEntry($date)") }
        addToDisposables(subscription)
    }

    private fun loadLatestValues() {
        val subscription = weightInteractor
            .loadLatest()
            .observeOn(schedulers.main)
            .subscribe({ entries -> applyEntries(entries) }) { error -> errorHandler.reportUnexpected(error, "loadLatestValues()") }
        addToDisposables(subscription)
    }

    /**
     * Only the first element of each list is used. An empty weight list disables save and leaves
     * any stored weight untouched. Fat and muscle values are always stored, but in add mode they
     * stay hidden until enableExtraInfo.
     */
    private fun applyEntries(entries: BodyWeightEntry) {
        if (entries.weights.isNotEmpty()) {
            metricValues[Metric.WEIGHT_G] = entries.weights[0]
            viewModel.setSaveButtonEnabled(true)
        } else {
            viewModel.setSaveButtonEnabled(false)
        }
        if (entries.muscleMasses.isNotEmpty()) {
            metricValues[Metric.MUSCLE_PERCENT] = entries.muscleMasses[0]
            if (mode == EditMode.EDIT) {
                showExtraInfo = true
            }
        }
        if (entries.fatMasses.isNotEmpty()) {
            metricValues[Metric.FAT_PERCENT] = entries.fatMasses[0]
            if (mode == EditMode.EDIT) {
                showExtraInfo = true
            }
        }
        refreshItems()
    }

    /**
     * For example, 72.5 from the WEIGHT_KG editor becomes (WEIGHT_G, 72500). The screen becomes
     * dirty when no entry exists or the integer value differs. An existing entry keeps its id and
     * dates and only takes the new value.
     */
    private fun updateMetricValue(metric: Metric, value: Double) {
        val (storedMetric, intValue) =
            toMetricPair(metric, value)

        val entry = metricValues[storedMetric]
        if (entry == null || entry.value != intValue) {
            isDirty = true
        }
        if (metricValues.containsKey(storedMetric)) {
            metricValues[storedMetric]?.copy(value = intValue)?.let { metricValues[storedMetric] = it }
        } else {
            // The -1 id matches the one withDate gives to entries that are saved as new.
            metricValues[storedMetric] = WeightEntry(
                -1,
                storedMetric,
                intValue,
                DateTime.now(),
                DateTime.now()
            )
        }
        refreshItems()
        // Save is enabled here only by a weight result, since a saved record needs a WEIGHT_G
        // entry.
        if (metric == Metric.WEIGHT_KG) viewModel.setSaveButtonEnabled(true)
    }

    /**
     * Runs only after the repository save succeeds. Add mode logs the source and the extra
     * metrics, edit mode a plain edit event. The screen closes on the chroma's next action; errors
     * from that wait go to ChromaNextTimeoutErrorHandler.
     */
    private fun saveWeight() {
        analytics.onProfileUpdated(
            if (isAddMode()) AnalyticsEvents.WeightEvents.weightAdded(editWeightArguments.source, joinAdditionalMetrics())
            else AnalyticsEvents.WeightEvents.weightEdited()
        )
        val openId = if (isAddMode()) Chroma.WEIGHT_SAVED else Chroma.WEIGHT_UPDATED
        chromaController.openChroma(chromaRouter, openId)
        val timeoutErrorHandler = ChromaNextTimeoutErrorHandler(this, openId)
        val subscription = chromaController
            .awaitNextAction(openId)
            .subscribe({
                closeScreen()
            }) { timeoutErrorHandler.invoke(it) }
        addDisposable(subscription)
    }

    /**
     * With both percentages present this gives "fatmass,musclemass"; the order is fixed.
     */
    private fun joinAdditionalMetrics(): String {
        val types: MutableList<String> = ArrayList()
        if (metricValues[Metric.FAT_PERCENT] != null)
            types.add("fatmass")
        if (metricValues[Metric.MUSCLE_PERCENT] != null)
            types.add("musclemass")
        return types.joinToString(",")
    }

    /**
     * The result is destructured into a metric and a value and fed to updateMetricValue.
     */
    private fun requestMetricChange(metric: Metric, value: Double, isWeight: Boolean) {
        navigator
            .pushForResult(
                SportDataMetricScreen(
                    metric,
                    value,
                    isWeight
                )
            ) { (resultMetric, resultValue) -> updateMetricValue(resultMetric, resultValue) }
    }

    /**
     * Does nothing without a weight entry. Weight, fat and muscle are each re-dated through
     * withDate against the same current date before saving.
     */
    private fun saveWeightEntry() {
        val entry = metricValues[Metric.WEIGHT_G]
        if (entry != null) {
            val date = this.date
            val weightEntry = withDate(entry, date)
            val fatEntry = metricValues[Metric.FAT_PERCENT]?.let { withDate(it, this.date) }
            val muscleEntry = metricValues[Metric.MUSCLE_PERCENT]?.let { withDate(it, this.date) }
            val subscription = weightInteractor.saveBodyEntry(date, weightEntry, fatEntry, muscleEntry).observeOn(schedulers.main)
                .subscribe({
                    saveWeight()
                }) { error -> errorHandler.handle(error, "saveWeightEntry()") }
            addDisposable(subscription)
        }
    }

    private fun dismissScaleBanner() {
        scaleBannerSaver.dismiss()
        viewModel.setScaleBannerVisible(false)
    }

    private fun requestDialog(dialogType: DialogType) {
        navigator.pushForResult(CommonDialogScreen(dialogType)) { result ->
            if (result) {
                saveWeightOnline()
            } else {
                closeScreen()
            }
        }
    }

    /**
     * The full list is rebuilt on every change rather than patched.
     */
    private fun refreshItems() {
        viewModel.setItems(buildListItems())
    }

    private val navigator: TaggedNavigator
        get() = tabRouter.value

    /**
     * The order is: basic title, weight row, date row, then either the extra title with the fat
     * and muscle rows or a single MoreItem.
     */
    private fun buildListItems(): List<WeightItem> {
        val items: MutableList<WeightItem> = ArrayList()
        items.add(
            WeightItem.TitleItem(
                R.string.Weight_Basic_info_title,
                R.string.Weight_Basic_info_subtitle
            )
        )
        val weightMetric = Metric.WEIGHT_KG
        items.add(
            WeightItem.ValueItem(
                formatMetricLabel(weightMetric, mandatory = true),
                formatMetricValue(Metric.WEIGHT_G, true),
                weightMetric
            )
        )
        // The date label carries the mandatory sign, just as the weight label does.
        items.add(
            WeightItem.DateItem(
                java.lang.String.format(
                    "%s %s",
                    TextFormatterImpl.fromTextId(R.string.Weight_Date_title),
                    TextFormatterImpl.fromTextId(R.string.Weight_Mandatory_field_sign)
                ),
                date.toString(RDates.commonDateFormat)
            )
        )
        if (showExtraInfo) {
            items.add(
                WeightItem.TitleItem(
                    R.string.Weight_Extra_info_title,
                    R.string.Weight_Extra_info_subtitle
                )
            )
            val fatMetric = Metric.FAT_PERCENT
            items.add(
                WeightItem.ValueItem(
                    formatMetricLabel(fatMetric, mandatory = false),
                    formatMetricValue(fatMetric, false),
                    fatMetric
                )
            )
            val muscleMetric = Metric.MUSCLE_PERCENT
            items.add(
                WeightItem.ValueItem(
                    formatMetricLabel(muscleMetric, mandatory = false),
                    formatMetricValue(muscleMetric, false),
                    muscleMetric
                )
            )
        } else {
            items.add(WeightItem.MoreItem)
        }
        return items
    }

    private fun formatMetricLabel(metric: Metric, mandatory: Boolean): String {
        val builder = StringBuilder()
        // Builds "title (unit) " from the dashboard for the metric, with the mandatory sign
        // appended when required.
        builder.append("${getDashboard(metric).title} (${getDashboard(metric).unit}) ")
        if (mandatory) {
            builder.append(TextFormatterImpl.fromHtml(R.string.Weight_Mandatory_field_sign))
        }
        return builder.toString()
    }

    /**
     * The weight row shows kilograms with one decimal. Percentages pass through toKilograms
     * unchanged and are truncated, so 23 shows as "23"; a missing value shows 0.
     */
    private fun formatMetricValue(metric: Metric, hasDecimal: Boolean): CharSequence {
        return if (hasDecimal)
            TextFormatterImpl.formatUnit(
                metricValues[metric]?.let { toKilograms(it) } ?: 0.0,
                R.string.Common_Unit_kilogram_short,
                1
            )
        else
            (metricValues[metric]?.let { toKilograms(it) }?.toInt() ?: 0).toString()
    }

    // An entry from another day is saved as a new entry at noon of the target date.
    private fun withDate(weightEntry: WeightEntry, targetDate: LocalDate): WeightEntry {
        // For example, an entry from the day before the target date gets id -1 and a date of 12:00
        // on the target date.
        return if (weightEntry.date.toLocalDate() != targetDate) weightEntry.copy(
            id = -1,
            date = targetDate.toDateTimeAtStartOfDay().plusHours(12)
        ) else weightEntry
    }

    // No confirmation is needed unless a non-zero weight was changed.
    private fun isUnchanged(): Boolean {
        // A date change alone therefore asks for confirmation when a non-zero weight is stored,
        // but edits with no weight or a zero weight close directly.
        return !isDirty || metricValues[Metric.WEIGHT_G] == null || metricValues[Metric.WEIGHT_G]?.value == 0
    }

    companion object {
        private const val PACKAGE_CONNECT = "com.torrodex.decathlonconnect"
    }
}

/**
 * Grams are divided by 1000, so 72500 gives 72.5; other metrics are returned unchanged as a
 * Double.
 */
private fun toKilograms(weightEntry: WeightEntry): Double {
    return when (weightEntry.metric) {
        Metric.WEIGHT_G -> weightEntry.value / 1000.0
        else -> weightEntry.value.toDouble()
    }
}

// Kilogram input is stored as grams.
private fun toMetricPair(metric: Metric, value: Double): Pair<Metric, Int> {
    // toInt truncates toward zero, so 72.5 kg gives 72500 g and a percentage of 23.7 is stored as
    // 23.
    return if (metric == Metric.WEIGHT_KG) {
        Pair(Metric.WEIGHT_G, (value * 1000.0).toInt())
    } else {
        Pair(metric, value.toInt())
    }
}
