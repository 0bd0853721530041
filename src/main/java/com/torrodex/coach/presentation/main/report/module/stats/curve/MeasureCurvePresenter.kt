/*
 * Connects the measure-curve controller to the curve view once the controller is ready. After that
 * it subscribes to three controller streams: the selected curve, the heart-rate zone and the
 * detailed progress. Each value is handled on the main scheduler and passed to the view model, and
 * zone and progress also go to the sum-up state provider. Thumb moves travel the other way, into
 * the controller's currentProgress. The last zone and the last metric are cached so curve switches
 * can repost the zone and reset the position.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve

import com.torrodex.coach.domain.Metric
import com.torrodex.coach.domain.extensions.debugName
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.HeartRateZone
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.report.SumUpStateProvider
import com.torrodex.coach.presentation.main.report.module.stats.MeasureCurveController
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

class MeasureCurvePresenter @Inject constructor(
    private val sumUpStateProvider: SumUpStateProvider,
    private val measureCurveController: MeasureCurveController,
    private val viewModel: MeasureCurveViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance: Boolean = false

    /**
     * Kept in one field so that the instance registered in onPresenterCreated is the same object
     * later passed to stopWaiting. The curve subscription is made before the zone subscription, so
     * the first curve may arrive while currentHrZone is still null.
     */
    private val initCallback = {
        observeSelectedCurve()
        observeHrZoneChanges()
        observeCurvePosition()
    }
    /**
     * Stays null until the zone stream emits, and is only written and read inside main-scheduler
     * callbacks.
     */
    private var currentHrZone: HeartRateZone? = null
    /**
     * Null means no curve has been shown yet, and observeSelectedCurve uses this to tell the first
     * curve from later switches.
     */
    private val currentMetric = AtomicReference<Metric?>(null)

    init {
        errorHandler.init(viewModel, log)
        log.warn("created ${this.debugName}")
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The three subscriptions start only when the controller invokes this callback, not when
        // the presenter is created.
        measureCurveController.waitUntilReady(initCallback)
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Cancels a pending wait so the callback cannot subscribe after the presenter has been
        // destroyed.
        measureCurveController.stopWaiting(initCallback)
    }

    /**
     * Only records the position in the controller; the view is updated through the controller's
     * detailed-progress stream.
     */
    fun onThumbMoved(progress: Int) {
        measureCurveController.currentProgress = progress
        log.debug("onThumbMoved({})", progress)
    }

    private fun observeCurvePosition() {
        val disposable: Disposable = measureCurveController.observeDetailedProgress()
            .observeOn(schedulers.main)
            .subscribe({ detail ->
                log.debug("got progress {}", detail)
                viewModel.showProgressDetail(detail)
                // Lets the sum-up screen mark the duration at the thumb position.
                sumUpStateProvider.highlightDuration(detail.progressDuration)
            }, {
                errorHandler.unexpected(it, "init observeSharedDetailProgress(all)")
            })
        unsubscribeOnDestroy(disposable)
    }

    private fun observeHrZoneChanges() {
        val disposable: Disposable = measureCurveController.observeHeartRateZone()
            .observeOn(schedulers.main)
            .subscribe({
                currentHrZone = it
                viewModel.onProgressHeartRateZoneChanged(it)
                sumUpStateProvider.highlightHeartRateZone(it)
            }, {
                errorHandler.unexpected(it, "init observeSharedDetailProgress(unique HR)")
            })
        unsubscribeOnDestroy(disposable)
    }

    private fun observeSelectedCurve() {
        val disposable: Disposable = measureCurveController.observeSelectedCurve()
            .observeOn(schedulers.main)
            .subscribe({ (_, data) ->
                viewModel.onMetricChanged(data.metric)
                // Switching to the current heart-rate metric reposts the cached zone, because the
                // zone stream may not emit again; if no zone has arrived yet, nothing is posted.
                if (data.metric == Metric.HEART_RATE_CURRENT) currentHrZone?.let {
                    viewModel.onProgressHeartRateZoneChanged(it)
                }
                viewModel.showCurveData(data)
                // the first curve keeps the current position, later switches reset it
                if (currentMetric.getAndSet(data.metric) != null) {
                    measureCurveController.resetPosition()
                }
                // Runs after the possible reset, so the thumb always shows the controller's
                // position, whether kept or reset.
                viewModel.moveThumb(measureCurveController.currentProgress)
            }, {
                errorHandler.unexpected(it, "statsController.observeSelectedCurve()")
            })
        unsubscribeOnDestroy(disposable)
    }
}
