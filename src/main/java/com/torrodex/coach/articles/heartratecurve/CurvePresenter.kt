/*
 * Drives the metric-curve screen for one activity. After the presenter is created, it initialises
 * the shared stats controller with the activity id and hands waitUntilReady a set of subscriptions
 * to start. Those subscriptions follow the selected curve, the heart rate zone and the progress
 * detail. Each one switches to the main scheduler and forwards every value into CurveViewModel,
 * and it also sends the zone and the duration to the sum-up state source. The thumb position flows
 * the other way, from onThumbMoved into the controller's progress. On destroy, the waiting
 * callback is withdrawn and the controller's subscriptions are cleared.
 */
package com.torrodex.coach.articles.heartratecurve

import com.torrodex.coach.articles.glide.HeartRateZone
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.domain.Metric
import com.torrodex.coach.articles.hilt2.StatsSharedController
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.sumupstats.SumUpStateSource
import com.torrodex.coach.articles.support.debugName
import java.util.concurrent.atomic.AtomicReference

class CurvePresenter(
        private val activityId: String,
        private val sumUpStatsStateProvider: SumUpStateSource,
        private val measureCurveController: StatsSharedController,
        private val viewModel: CurveViewModel,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationHub,
        stateManager: ActivityStateManager) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    init {
        // This runs before any subscription below is started, so the handler is already set up
        // with this view model when the streams report errors.
        errorHandler.initialize(viewModel, logger)
        logger.warn("created " + this.debugName())
    }

    /**
     * Kept as one stored lambda so the exact instance given to waitUntilReady can be passed again
     * to removeWaitCallback on destroy; a fresh lambda there would be a different object.
     */
    private val resumeActions: () -> Unit = {
        subscribeSelectedCurve()
        subscribeHeartRateZone()
        subscribeProgressDetails()
    }

    /**
     * Holds the last metric seen by subscribeSelectedCurve. Null means no curve has arrived yet,
     * and that decides whether progress gets reset.
     */
    private val selectedMetric = AtomicReference<Metric>(null)

    private var ready: Boolean = false
    /**
     * Last zone from observeHeartRateZone, written on the main scheduler and pushed again whenever
     * the heart rate curve is selected; it stays null until the first zone arrives.
     */
    private var heartRateZone: HeartRateZone? = null

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()

        measureCurveController.init2(activityId, errorHandler)

        measureCurveController.waitUntilReady(resumeActions)
    }

    private fun subscribeProgressDetails() {
        addToDisposables(
                measureCurveController.observeSharedDetailProgress()
                        .observeOn(schedulers.main)
                        .subscribe(
                                { progressDetail ->
                                    logger.debug("got progress {}", progressDetail)
                                    viewModel.setProgressDetail(progressDetail)
                                    sumUpStatsStateProvider.setDuration(progressDetail.progressDuration)
                                },
                                { error -> errorHandler.reportUnexpected(error, "init observeSharedDetailProgress(all)") }))
    }

    private fun subscribeHeartRateZone() {
        addToDisposables(
                measureCurveController.observeHeartRateZone()
                        .observeOn(schedulers.main)
                        .subscribe(
                                { heartRateZone ->
                                    this.heartRateZone = heartRateZone
                                    viewModel.setHeartRateZone(heartRateZone)
                                    sumUpStatsStateProvider.setZone(heartRateZone) },
                                { error -> errorHandler.reportUnexpected(error, "init observeSharedDetailProgress(unique HR)") }))
    }

    fun onThumbMoved(position: Int) {
        measureCurveController.progress = position
        logger.debug("onThumbMoved({})", position)
    }

    private fun subscribeSelectedCurve() {
        addToDisposables(
                measureCurveController.observeSelectedCurve()
                        .observeOn(schedulers.main)
                        .subscribe({ curveData ->
                            viewModel.setMetric(curveData.metric)
                            if (curveData.metric === Metric.HEART_RATE_CURRENT) {
                                heartRateZone?.let {
                                    viewModel.setHeartRateZone(it)
                                }
                            }
                            viewModel.setCurveData(curveData)
                            // Example: a first emission of HEART_RATE_CURRENT returns null and
                            // keeps the current progress. A later SPEED_CURRENT returns
                            // HEART_RATE_CURRENT, so progress is reset before the thumb is moved.
                            val previousMetric = selectedMetric.getAndSet(curveData.metric)
                            if (previousMetric != null) { // it's not the first metric
                                measureCurveController.resetProgress() // reset position
                            }
                            viewModel.setThumbPosition(measureCurveController.progress) // update position
                        }, { error -> errorHandler.reportUnexpected(error, "statsController.observeSelectedCurve()") }))
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        measureCurveController.removeWaitCallback(resumeActions)
        measureCurveController.clearSubscriptions()
    }

    override fun isDispatchEnabled(): Boolean {
        return ready
    }

}
