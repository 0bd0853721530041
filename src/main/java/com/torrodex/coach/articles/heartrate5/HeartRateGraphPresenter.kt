/*
 * Loads one activity's heart-rate data and turns it into a pie chart plus an average for the view
 * model. On creation it starts two separate pipelines from the same activity lookup: one loads the
 * average, the other loads the graph and converts its value labels into pie entries. Both load on
 * the computation scheduler and deliver on main, and each subscription is tied to destroy.
 * Failures go to the error handler, tagged with the call name and activity id. The graph is kept
 * so that a later slice selection can report its total duration.
 */
package com.torrodex.coach.articles.heartrate5

import com.torrodex.coach.domain.entities.DCActivity
import com.torrodex.coach.articles.activity3.HeartRateGraph
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.articles.contracts.ActivityRepository
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.heartrate2.HeartRateGraphLoader
import com.torrodex.coach.articles.heartrate2.HeartRateInfoLoader
import com.torrodex.coach.articles.heartrategraph.HeartRateGraphWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Single
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import kotlin.math.roundToInt

class HeartRateGraphPresenter(
    private val activityId: String,
    private val activityProvider: ActivityRepository,
    private val heartRateInfosUseCase: HeartRateInfoLoader,
    private val heartRateGraphUseCase: HeartRateGraphLoader,
    private val viewModel: HeartRateGraphViewModel,
    private val schedulers: SchedulersWrapper,
    private val crashReporter: CrashReportGatewayApi,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // Both fetches report failures through this handler, so it is set up with the view model
        // at construction, before onPresenterCreated2 starts any load.
        errorHandler.initialize(viewModel, logger)
    }

    private var graphEnabled = false
    /**
     * Stays null until the graph pipeline stores its result, so onEntrySelected must cope with it
     * being absent.
     */
    private var graph: HeartRateGraph? = null

    private fun fetchHeartRateAverage() {
        observeActivity(activityId)
            .C { heartRateInfosUseCase.loadAverage(it) }
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.main)
            .Z(
                viewModel::showAverage,
                { errorHandler.handle(it, "loadHeartRateAverage($activityId)") }
            ).subscribeOnDestroy()
    }

    /**
     * The loaded graph is stored before its labels become pie entries, so a slice can be selected
     * only after the graph field is already set.
     */
    private fun fetchHeartRateGraph() {
        observeActivity(activityId)
            .C { activity -> heartRateGraphUseCase.loadGraph(activity) }
            .subscribeOn(schedulers.computation)
            .x { graph = it }
            .L { it.graphValueLabels.map(::createPieEntry) }
            .observeOn(schedulers.main)
            .Z(
                viewModel::showEntities,
                { errorHandler.handle(it, "loadHeartRateGraph($activityId)") }
            ).subscribeOnDestroy()
    }

    /**
     * Each slice's total goes into data, and onEntrySelected later divides the slice value by it.
     */
    private fun createPieEntry(entity: HeartRateGraph.GraphValueLabel) =
        PieEntry(entity.value, entity.label).apply { data = entity.total }

    /**
     * Each fetch calls this separately, so the repository is asked for the activity twice.
     */
    private fun observeActivity(id: String): Single<DCActivity> = activityProvider.observeActivity(id).g0()

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // The two loads run independently, so their results may reach the view model in either
        // order.
        fetchHeartRateGraph()
        fetchHeartRateAverage()
    }

    fun reportError(exception: Exception) {
        crashReporter.recordException(exception)
    }

    fun onEntrySelected(entry: Entry) {
        // The cast throws if the chart passes anything other than a PieEntry.
        val pieEntry = entry as PieEntry
        // The label holds the zone number, the data the value the entry is measured against
        val zone = HeartRateZone.getByNumber(pieEntry.label.toInt())
        // If data is not a number, the divisor falls back to 1, so the result is just the value
        // times 100.
        val upperBound = (pieEntry.data as? Number)?.toFloat() ?: 1f
        // For example, y = 12.4 with a total of 50 gives 100 * 12.4 / 50 = 24.8, which rounds to
        // 25.
        val percentage = (100 * pieEntry.y / upperBound).roundToInt()
        // The duration shown is 0 if the graph has not been stored yet.
        viewModel.showValueSelected(HeartRateGraphWrapper(zone, percentage, graph?.totalDuration ?: 0))
    }

    override fun isDispatchEnabled() = graphEnabled
}
