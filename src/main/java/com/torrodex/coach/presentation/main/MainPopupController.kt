/*
 * Decides which one popup, if any, to show on the main screen and reacts to the user's answers.
 * proposePopupByPriority builds an ordered list of PopupRequest objects. Each pairs a Single that
 * yields a show flag plus data with a callback that displays the popup. executeQueue runs the
 * checks one at a time and moves on only when the current one declines or fails. The result
 * handlers pass answers to the rate, update and performance collaborators and may open the store
 * page through the router. initialize must run before any other call, and onDestroy cancels
 * whatever is still pending.
 */
package com.torrodex.coach.presentation.main

import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.domain.performance.info.PerformanceRequestInfo
import com.torrodex.coach.domain.performance.status.BatteryOptimizationStatus
import com.torrodex.coach.domain.performance.status.PowerManagerStatus
import com.torrodex.coach.domain.update.UpdateAppInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate
import com.torrodex.coach.presentation.lazyLogger
import com.torrodex.coach.presentation.manager.navigation.SystemPagesRouter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

/**
 * Handles the display of the popups (rate app, update app, power manager, battery optimization)
 * and the user responses to them, conducting the user to the corresponding system page.
 */
class MainPopupController @Inject constructor(
    private val rateAppInteractor: RateAppInteractor,
    private val updateInteractor: UpdateAppInteractor,
    private val performanceDelegate: PerformancePresentationDelegate,
    private val userProvider: UserInteractor,
    private val schedulers: SchedulersWrapper
) {

    companion object {
        private val log by lazyLogger("MainPopupController")

        /**
         * Identifier passed to router.openMarket for both the RATE_APP answer and the UPDATE
         * answer.
         */
        private const val packageId = "com.geonaute.geonaute"
    }

    /**
     * Holds every subscription started here, including each queue step, so onDestroy can cancel
     * them together; clear, unlike dispose, leaves it usable for later additions.
     */
    private val subscriptions = CompositeDisposable()
    /**
     * Both are set only in initialize; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: SystemPagesRouter
    private lateinit var errorHandler: ErrorPresentationHandler

    fun initialize(router: SystemPagesRouter, errorHandler: ErrorPresentationHandler) {
        this.router = router
        this.errorHandler = errorHandler

        // The delegate reports its own failures through the same handler, so it must receive it
        // here.
        performanceDelegate.errorHandler = errorHandler
    }


    fun onBatteryOptimizationResult(agreed: Boolean, neverAgain: Boolean) {
        // The never-again choice is recorded whatever the answer; the optimization list opens only
        // when the user agreed.
        performanceDelegate.onBatteryOptimizationResult(neverAgain)

        if (agreed) {
            performanceDelegate.openBatteryOptimizationList()
        }
    }

    fun onAskForPowerManagerResult(agreed: Boolean, neverAgain: Boolean) {
        // The same pattern as the battery result: record never-again first, then open the power
        // manager only on agreement.
        performanceDelegate.onPowerManagerResult(neverAgain)

        if (agreed) {
            performanceDelegate.openPowerManager()
        }
    }

    /**
     * Propose the popups one by one depending on their priority.
     * If one popup is currently visible, stop any further propositions.
     *
     * Priority goes by the following order:
     * 1. [RateAppInteractor]
     * 2. [UpdateAppInteractor]
     * 3. PowerManager
     * 4. BatteryManager
     */
    fun proposePopupByPriority(
        showUpdate: (userFirstName: String) -> Unit,
        showRate: (userFirstName: String) -> Unit,
        showCustomPowerManager: (canShown: Boolean, deviceInfo: PerformanceDeviceInfo) -> Unit,
        showNativePowerManager: (canShown: Boolean, deviceInfo: PerformanceDeviceInfo) -> Unit
    ) {
        // List order is the priority. Only the first request whose check returns true is shown,
        // and requests after it are never checked.
        executeQueue(
            listOf(
                PopupRequest("RatePopup", ratePopup()) { user -> showRate(user.firstName) },
                PopupRequest("UpdatePopup", updatePopup()) { user -> showUpdate(user.firstName) },
                PopupRequest("PowerManagerPopup", powerManager()) { info ->
                    val deviceInfo = performanceDelegate.deviceInfo
                    // canShown receives the permission's isAskedDuringInstallation value, not the
                    // show decision; device info is read from the delegate at display time.
                    showCustomPowerManager(
                        info.permission.isAskedDuringInstallation,
                        deviceInfo
                    )
                },
                PopupRequest("NativeBatteryManagerPopup", batteryManager()) { info ->
                    val deviceInfo = performanceDelegate.deviceInfo
                    showNativePowerManager(
                        info.permission.isAskedDuringInstallation,
                        deviceInfo
                    )
                }
            )
        )
    }


    fun handleRateResult(choice: RateAppInteractor.UserResponse) {
        // The store opens for RATE_APP only after the interactor's handling succeeds; other
        // answers just log.
        val disposable = rateAppInteractor.handleRateResult(choice)
            .observeOn(schedulers.main)
            .subscribe({
                log.info("handling rate result")

                if (choice == RateAppInteractor.UserResponse.RATE_APP) {
                    router.openMarket(packageId)
                }
            }, { error ->
                errorHandler.unexpected(error, "Error when handling rate results")
            })

        subscriptions += disposable
    }


    fun handleUpdateUserResponse(response: UpdatePopupResponse) {
        when (response) {
            // UPDATE starts no subscription and only opens the store page.
            UpdatePopupResponse.UPDATE -> {
                router.openMarket(packageId)
            }
            UpdatePopupResponse.LATER -> {
                // Only errors are reported; a successful completion does nothing further here.
                subscriptions += updateInteractor.displayLater()
                    .observeOn(schedulers.main)
                    .subscribeBy(
                        onError =
                        { error -> errorHandler.unexpected(error, "error when handling Later response") })
            }
            UpdatePopupResponse.NO_THANKS -> {
                subscriptions += updateInteractor.dontDisplayUpdate()
                    .observeOn(schedulers.main)
                    .subscribeBy(
                        onError =
                        { error -> errorHandler.unexpected(error, "error when handling No Thanks response") })
            }
        }
    }

    fun onDestroy() {
        // Disposing pending checks stops an unfinished queue, so no popup callback runs after
        // destruction.
        subscriptions.clear()
        performanceDelegate.onDestroy()
    }

    private fun ratePopup(): Single<Pair<Boolean, DCUser>> {
        // zipWith waits for both the flag and the current user. An error in either fails the
        // check, and the queue then skips to the next popup.
        return rateAppInteractor.shouldShowPopup()
            .zipWith(userProvider.currentUser())
    }

    private fun updatePopup(): Single<Pair<Boolean, DCUser>> {
        return updateInteractor.shouldShowUpdatePopup()
            .zipWith(userProvider.currentUser())
    }

    private fun powerManager(): Single<Pair<Boolean, PerformanceRequestInfo<PowerManagerStatus>>> {
        // The flag comes from shouldRequest, and the whole request info is kept as the data handed
        // to the executor.
        return performanceDelegate
            .checkAndRequestPowerManager()
            .map { it.shouldRequest() to it }
    }

    private fun batteryManager(): Single<Pair<Boolean, PerformanceRequestInfo<BatteryOptimizationStatus>>> {
        return performanceDelegate
            .checkAndRequestBatteryOptimization()
            .map { it.shouldRequest() to it }
    }

    enum class UpdatePopupResponse { UPDATE, LATER, NO_THANKS }


    /**
     * A popup that is shown by its executor when its analyzer allows it.
     */
    class PopupRequest<T>(
        val name: String,
        private val analyzer: Single<Pair<Boolean, T>>,
        private val executor: (T) -> Unit
    ) {

        /**
         * The analyzer runs on work and its result arrives on observe. The listener always fires
         * before the executor: on success it gets canShow and null, and on error it gets false and
         * the throwable. The executor runs only when canShow is true.
         */
        fun executeOn(
            work: Scheduler,
            observe: Scheduler,
            listener: (Boolean, Throwable?) -> Unit
        ): Disposable {
            return analyzer
                .subscribeOn(work)
                .observeOn(observe)
                .subscribe({ (canShow, data) ->
                    listener(canShow, null)
                    if (canShow) {
                        executor(data)
                    }
                }, { throwable ->
                    listener(false, throwable)
                })
        }
    }

    /**
     * Recursive queue system execution.
     * It will go to the next Popup requests.
     */
    private fun executeQueue(queue: List<PopupRequest<*>>, index: Int = 1) {
        // Each step takes the head of the list and, on decline or failure, recurses on the rest
        // with index + 1, which only labels log lines. For example, if the rate check returns
        // false and the update check returns true, step 1 logs RatePopup, step 2 shows
        // UpdatePopup, and the queue ends.
        if (queue.isEmpty()) {
            log.debug("[QUEUE] {} queue is exhausted. Nothing was shown", index)
            return
        }

        val request = queue.first()
        log.debug("[QUEUE] {} start processing {}", index, request.name)
        // The next step starts from inside this listener on the main scheduler, so checks run
        // strictly one after another, never in parallel.
        subscriptions += request.executeOn(schedulers.computation, schedulers.main) { success, throwable ->
            if (success) {
                log.debug("[QUEUE] {} finished at {}", index, request.name)
            } else {
                if (throwable != null) {
                    // A failed check is logged and then treated like a declined popup.
                    log.warn("[QUEUE] {} failed to check {}", index, request.name, throwable)
                }
                executeQueue(queue.drop(1), index + 1)
            }
        }
    }
}
