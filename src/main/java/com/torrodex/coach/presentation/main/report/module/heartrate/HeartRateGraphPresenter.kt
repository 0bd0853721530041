/*
 * Loads one activity's heart-rate zone graph and its average heart rate once the presenter is
 * created, and posts each result to the view model. The graph load runs on the computation
 * scheduler, caches the graph, turns each point into a pie entry and delivers the list on the main
 * scheduler. Failures of either load go to the error handler, tagged with the call name and
 * activity id. When a slice is selected, its zone, a rounded percentage and the cached total
 * duration are sent on. Both subscriptions are ended by unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.main.report.module.heartrate

import com.torrodex.coach.domain.boundaries.SingleActivityProvider
import com.torrodex.coach.domain.di.qualifier.ActivityId
import com.torrodex.coach.domain.entities.DCHeartRateGraphDto
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.heart_rate_graph.HeartRateGraphWrapper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import javax.inject.Inject
import kotlin.math.roundToInt

class HeartRateGraphPresenter @Inject constructor(
	private val activityProvider: SingleActivityProvider,
	@ActivityId private val activityId: String,
	private val viewModel: HeartRateGraphViewModel,
	private val schedulers: SchedulersWrapper,
	private val crashReporter: CrashReportGatewayApi,
	errorHandler: ErrorPresentationHandler,
	navigationManager: NavigationManager,
	stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

	init {
		// Binds the error handler to the view model here, before onPresenterCreated starts the
		// loads that report their failures through it.
		errorHandler.init(viewModel, log)
	}

	override val hasImpactOnAppearance = false

	/**
	 * Set by doOnSuccess when the graph loads; it stays null until then, so a selection made
	 * earlier reports a duration of 0.
	 */
	private var graph: DCHeartRateGraphDto? = null

	fun requestValueSelection(entry: Entry) {
		// The cast throws if the chart passes any other Entry type; the label must parse as an
		// integer zone number, or toInt throws.
		entry as PieEntry

		val zone = HeartRateZone.byNumber(entry.label.toInt())
		// the entry's data holds the total the percentage is computed against
		val total = entry.data as? Number ?: 1f
		// Example: y = 30 with a stored total of 120 gives 3000 / 120 = 25; if data is not a
		// Number, the total falls back to 1 and y = 30 gives 3000.
		val percent = ((entry.y * 100) / total.toFloat()).roundToInt()
		val duration = graph?.totalDuration ?: 0L
		viewModel.showValueSelected(HeartRateGraphWrapper(zone, percent, duration))
	}

	fun reportCrash(exception: Exception) = crashReporter.log(exception)

	override fun onPresenterCreated() {
		super.onPresenterCreated()

		fetchHeartRateGraph()
		fetchHeartRateAverage()
	}

	private fun fetchHeartRateGraph() {
		// doOnSuccess runs before map, so the graph is cached before its entries reach the view.
		activityProvider.loadHeartRateGraph(activityId)
			.subscribeOn(schedulers.computation)
			.doOnSuccess { graph = it }
			.map { it.graphValueLabels.map { getPieEntry(it) } }
			.observeOn(schedulers.main)
			.subscribe(viewModel::showEntities, { e -> errorHandler.handle(e, "loadHeartRateGraph($activityId)") })
			.unsubscribeOnDestroy()
	}

	private fun fetchHeartRateAverage() {
		activityProvider.loadHeartRateInfo(activityId)
			.subscribeOn(schedulers.computation)
			.observeOn(schedulers.main)
			.subscribe(viewModel::showAverage, { e -> errorHandler.handle(e, "loadHeartRateAverage($activityId)") })
			.unsubscribeOnDestroy()
	}

	/**
	 * The point's sum is stored as entry data; requestValueSelection reads it back as the total
	 * for the percentage.
	 */
	private fun getPieEntry(pointDto: DCHeartRateGraphDto.PointDto): PieEntry = with(pointDto) {
		val entry = PieEntry(value, label)
		entry.data = sum
		entry
	}
}
