/*
 * Decides which single popup a screen shows by checking candidate popups one at a time, in a fixed
 * order, and showing the first one whose check passes. Each display callback given to
 * proposePopupByPriority becomes a PopupRequest, which pairs an Rx Single that emits (shouldShow,
 * params) with the action that shows it. executeQueue then subscribes to those requests in turn,
 * doing the work on the computation scheduler and handling the result on the main scheduler.
 * initialize must run before any result handler that uses the router or error handler, and
 * onDestroy disposes every pending subscription.
 */
package com.torrodex.coach.presentation.common.popup

import com.torrodex.coach.domain.analytics.AnalyticsEventFactory
import com.torrodex.coach.domain.appblocker.AppBlockerInteractor
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.domain.entities.ForceUpdateParams
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AnalyticsInteractor
import com.torrodex.coach.domain.interactors.ConsentInteractor
import com.torrodex.coach.domain.interactors.RateAppInteractor
import com.torrodex.coach.domain.performance.info.PerformanceDeviceInfo
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.domain.update.UpdateAppInteractor
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams
import com.torrodex.coach.presentation.manager.navigation.SystemPagesRouter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import toothpick.InjectConstructor

@InjectConstructor
class PopupController(
    private val rateAppInteractor: RateAppInteractor,
    private val updateInteractor: UpdateAppInteractor,
    private val appBlockerInteractor: AppBlockerInteractor,
    private val consentInteractor: ConsentInteractor,
    private val performanceDelegate: PerformancePresentationDelegate,
    private val userProfileEntry: UserProfileEntry,
    private val config: BuildConfiguration,
    private val schedulers: SchedulersWrapper,
    private val analytics: AnalyticsInteractor,
    private val crashReportGatewayApi: CrashReportGatewayApi
) {

    companion object {
        private val log by lazyLogger("PopupController")
    }

    /**
     * Set only by initialize, so handleRateResult and handleUpdateUserResponse fail with
     * UninitializedPropertyAccessException if they are called before initialize.
     */
    private lateinit var router: SystemPagesRouter
    /**
     * Holds the queue checks, the rate handling and the analytics subscriptions, so clearing it in
     * onDestroy also stops a check that is still running from showing a popup later.
     */
    private val subscriptions = CompositeDisposable()
    private lateinit var errorHandler: ErrorPresentationHandler

    fun initialize(router: SystemPagesRouter, errorHandler: ErrorPresentationHandler) {
        this.router = router
        this.errorHandler = errorHandler

        // Passes the same handler to the delegate, so errors from the power and battery checks
        // reach the screen's handler.
        performanceDelegate.errorHandler = errorHandler
    }

    /**
     * The neverAgain choice is recorded even when the user declines, and the settings list opens
     * only when the user agrees.
     */
    fun onBatteryOptimizationResult(agreed: Boolean, neverAgain: Boolean) {
        performanceDelegate.onBatteryOptimizationResult(neverAgain)
        if (agreed) {
            performanceDelegate.openBatteryOptimizationList()
        }
    }

    fun onAskForPowerManagerResult(agreed: Boolean, neverAgain: Boolean) {
        performanceDelegate.onPowerManagerResult(neverAgain)
        if (agreed) {
            performanceDelegate.openPowerManager()
        }
    }

    /**
     * A null callback leaves that popup out of the queue. At most one popup is shown per call.
     * popupIsShown runs when a check passes, and actionAfterExecution runs only when every check
     * fails or errors. For example, with update and rate callbacks, if the update check gives
     * false and the rate check gives true, the rate popup shows, popupIsShown runs and
     * actionAfterExecution does not.
     */
    fun proposePopupByPriority(
        showConsent: (() -> Unit)? = null,
        showUpdate: ((UpdateAppDialogParams) -> Unit)? = null,
        showRate: ((String) -> Unit)? = null,
        showAppBlocker: ((AppBlockerDialogParams) -> Unit)? = null,
        showCustomPowerManager: ((Boolean, PerformanceDeviceInfo) -> Unit)? = null,
        showNativePowerManager: ((Boolean, PerformanceDeviceInfo) -> Unit)? = null,
        popupIsShown: (() -> Unit)? = null,
        actionAfterExecution: (() -> Unit)? = null
    ) {
        // Order is important: requests are checked one after another in this order
        val queue = mutableListOf<PopupRequest<*>>().apply {
            // The check Singles are created here, but executeQueue subscribes to each one only
            // when its turn comes.
            showUpdate?.let { add(PopupRequest("UpdatePopup", updatePopup()) { showUpdate(it) }) }
            showAppBlocker?.let { add(PopupRequest("AppBlockerPopup", appBlockerPopup()) { showAppBlocker(it) }) }
            showConsent?.let { add(PopupRequest("ConsentPopup", consentPopup()) { showConsent() }) }
            // The rate dialog receives only the user's first name from the zipped profile.
            showRate?.let { add(PopupRequest("RatePopup", ratePopup()) { profile -> showRate(profile.firstName) }) }
            showCustomPowerManager?.let { add(
                PopupRequest("PowerManagerPopup", powerManager()) {
                    // Device info is read when the popup is shown, not when the check emits.
                    val info = performanceDelegate.deviceInfo
                    val askDuringInstallation = it.permission.isAskedDuringInstallation
                    showCustomPowerManager(askDuringInstallation, info)
                }
            ) }
            showNativePowerManager?.let { add(
                PopupRequest("NativeBatteryManagerPopup", batteryManager()) {
                    val info = performanceDelegate.deviceInfo
                    val askDuringInstallation = it.permission.isAskedDuringInstallation
                    showNativePowerManager(askDuringInstallation, info)
                }
            ) }
        }

        // The index starts at 1 and is used only to number the log lines.
        executeQueue(queue, popupIsShown, actionAfterExecution)
    }

    fun handleRateResult(choice: RateAppInteractor.UserResponse) {
        // The result is observed on the main scheduler because the success path calls router
        // navigation.
        subscriptions += rateAppInteractor.handleRateResult(choice)
                .observeOn(schedulers.main)
                .subscribe(Action {
                    log.info("handling rate result")
                    // Only RATE_APP opens the store page. Any other response is only logged here.
                    if (choice == RateAppInteractor.UserResponse.RATE_APP) {
                        router.openMarket(config.marketPackageId)
                    }
                }, { error -> errorHandler.unexpected(error ,"Error when handling rate results") })
    }

    fun handleUpdateUserResponse(storeUrl: String) {
        router.openBrowser(storeUrl)
    }

    fun onDestroy() {
        // clear disposes the current subscriptions but keeps the composite usable, so a later call
        // can add new ones.
        subscriptions.clear()
        performanceDelegate.onDestroy()
    }

    /**
     * Consent needs no dialog data, so Unit is paired with the flag to fit the PopupRequest shape.
     */
    private fun consentPopup() = consentInteractor
            .consentNoticeShouldBeShown()
            .map { consentIsRequired -> consentIsRequired to Unit }

    /**
     * zipWith emits only after both sources succeed. If either one fails, the whole check fails
     * and the queue moves on to the next popup.
     */
    private fun ratePopup(): Single<Pair<Boolean, DCUser>> {
        return rateAppInteractor.shouldShowPopup().zipWith(userProfileEntry.currentUser())
    }

    private fun updatePopup(): Single<Pair<Boolean, UpdateAppDialogParams>> = updateInteractor.shouldShowForceUpdatePopup()
        .zipWith(userProfileEntry.currentUser())
        .map {
            // it.first is the (flag, params) pair from the interactor and it.second is the current
            // user. The comparison with true means a null flag counts as not showing.
            val updateShouldShow = it.first.first
            val params = it.first.second
            val currentUser = it.second

            if (updateShouldShow == true) {
                // If params is not a ForceUpdateParams, this cast throws and fails the Single,
                // which the queue treats as a failed check.
                params as ForceUpdateParams

                val dialogParams = UpdateAppDialogParams(
                    userName = currentUser.firstName,
                    isGuest = currentUser.isGuest,
                    description = params.description,
                    updateButtonTitle = params.updateButtonTitle,
                    storeUrl = params.storeUrl
                )

                // The analytics event fires as soon as the check passes, on the worker thread,
                // before the dialog is shown.
                sendForceUpdateAnalytics(params)

                updateShouldShow to dialogParams
            } else
                false to UpdateAppDialogParams()
        }

    private fun appBlockerPopup(): Single<Pair<Boolean, AppBlockerDialogParams>> = appBlockerInteractor.shouldShowAppBlockerPopup()
        .map {
            if (it.display) {
                it.display to AppBlockerDialogParams(it.title, it.description)
            } else {
                false to AppBlockerDialogParams()
            }
        }

    private fun sendForceUpdateAnalytics(forceUpdateParams: ForceUpdateParams) {
        subscriptions += updateInteractor.getCurrentVersionName()
            .observeOn(schedulers.main)
            .subscribe({
                analytics.triggerEvent(
                    AnalyticsEventFactory.ForceUpdatePopup.displayForceUpdate(it, forceUpdateParams.targetVersionName)
                )
            }, {
                crashReportGatewayApi.log(it)
            })
    }

    /**
     * The whole check result is kept as the params so the show callback can read its permission.
     */
    private fun powerManager() = performanceDelegate.checkAndRequestPowerManager()
        .map { (it.shouldRequest() to it) }

    private fun batteryManager() = performanceDelegate.checkAndRequestBatteryOptimization()
        .map { (it.shouldRequest() to it) }

    /**
     * The queue advances by recursion. Each false or failed check drops the head and calls again
     * with index + 1. For example, with three requests that all give false, the calls run for
     * indexes 1, 2 and 3, then index 4 finds the queue empty and runs actionAfterExecution.
     */
    private fun executeQueue(
        queue: List<PopupRequest<*>>,
        popupIsShown: (() -> Unit)? = null,
        actionAfterExecution: (() -> Unit)? = null,
        index: Int = 1
    ) {
        if (queue.isEmpty()) {
            log.debug("[QUEUE] {} queue is exhausted. Nothing was shown", index)
            actionAfterExecution?.invoke()
            return
        }
        val request = queue.first()
        log.debug("[QUEUE] {} start processing {}", index, request.name)

        // The next request is subscribed only inside this callback, so the checks run one after
        // another and never in parallel.
        subscriptions += request.executeOn(schedulers.computation, schedulers.main) { run, error ->
            if (run) {
                log.debug("[QUEUE] {} finished at {}", index, request.name)
                popupIsShown?.invoke()
            } else {
                // An error is logged and then handled like a negative check, so one failing source
                // does not block the popups after it.
                if (error != null) {
                    log.warn("[QUEUE] {} failed to check {}", index, request.name, error)
                }
                executeQueue(queue.drop(1), popupIsShown, actionAfterExecution, index + 1)
            }
        }
    }

    /**
     * Stores data to check and to execute
     * @param analyzer Subscribed during [executeOn]; emits whether to show the popup and the parameters to operate on
     * @param executor This will be executed if [analyzer] emits true
     */
    class PopupRequest<T>(
        val name: String,
        private val analyzer: Single<Pair<Boolean, T>>,
        private val executor: ((T) -> Unit)
    ) {
        fun executeOn(
            work: Scheduler,
            observe: Scheduler,
            listener: (Boolean, Throwable?) -> Unit
        ): Disposable {
            return analyzer
                .subscribeOn(work)
                .observeOn(observe)
                .subscribe({ (check, params) ->
                    listener(check, null)
                    // The listener is called before the executor, so popupIsShown is invoked
                    // before the popup's own show callback.
                    if (check) {
                        executor(params)
                    }
                }) {
                    // Errors are reported as a false check along with the Throwable.
                    listener(false, it)
                }
        }
    }
}
