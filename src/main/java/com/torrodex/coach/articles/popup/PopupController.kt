/*
 * Builds an ordered queue of popup checks from whichever dialog callbacks the caller passes, and
 * shows at most one popup per call. Each Popup pairs a Single that yields a show flag and dialog
 * parameters with an executor that records a tracking event and opens the dialog. processQueue
 * subscribes to one check at a time on the computation scheduler, observes on main, and stops at
 * the first check that answers true; otherwise it calls onQueueDone. attachRouter must run before
 * the rate and update result handlers or openStoreUrl, because router and errorHandler are
 * lateinit. Every subscription lands in one CompositeDisposable, so clearDisposables cancels
 * pending work.
 */
package com.torrodex.coach.articles.popup

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.interactors.UpdateAppContract
import com.torrodex.coach.articles.appblock.AppBlockChecker
import com.torrodex.coach.articles.interactors.ArticleStore
import com.torrodex.coach.articles.interactors.ProfileListener
import com.torrodex.coach.articles.interactors.RateApp
import com.torrodex.coach.articles.interactors.SessionEndInteractor
import com.torrodex.coach.articles.exemptions.ExemptionLoaderSource
import com.torrodex.coach.articles.home.UserProfileCache
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigatorLifecycle
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.rating.RatingInfo
import com.torrodex.coach.articles.updatepopup.UpdatePopupResponse
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.analytics4.AnalyticsEvents
import com.torrodex.coach.articles.tracking.TrackingEvent
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.ForceUpdateAppDialogParams
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith

class PopupController(
    private val rateAppInteractor: SessionEndInteractor,
    private val updateInteractor: UpdateAppContract,
    private val appBlockerInteractor: AppBlockChecker,
    private val consentInteractor: ArticleStore,
    private val performanceInteractor: ExemptionLoaderSource,
    private val userProfileEntry: UserProfileCache,
    private val config: BuildConfiguration,
    private val schedulers: SchedulersWrapper,
    private val analyticsInteractor: ProfileListener
) {
    /**
     * Set only by attachRouter; reading either lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: NavigatorLifecycle
    private lateinit var errorHandler: ErrorPresentationHandler

    /**
     * Holds the result-handler subscriptions and each queue step; clear() disposes them but leaves
     * the container usable for later calls.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stores the user's choice first and navigates only after that completes, on the main
     * scheduler; a failed save goes to errorHandler and no navigation happens.
     */
    fun handleRateResult(choice: RateApp.Choice) {
        rateAppInteractor.respondToUser(choice)
            .observeOn(schedulers.main)
            .subscribe({
                // Only RATE_APP leads to navigation; any other choice just completes the save.
                if (choice == RateApp.Choice.RATE_APP) {
                    router.pushTag(config.id)
                }
            }, { t ->
                errorHandler.handle(t, "Error when handling rate results")
            }).also { disposables.add(it) }
    }

    /**
     * Same flow as handleRateResult: persist the response for this versionCode, then navigate with
     * config.id only when the user chose UPDATE.
     */
    fun handleUpdateUserResponse(choice: UpdatePopupResponse, versionCode: Int) {
        updateInteractor.saveUserResponse(choice, versionCode)
            .observeOn(schedulers.main)
            .subscribe({
                if (choice == UpdatePopupResponse.UPDATE) {
                    router.pushTag(config.id)
                }
            }, { t ->
                errorHandler.handle(t, "Error when handling update results")
            })
            .also { disposables.add(it) }
    }

    /**
     * Must be called before any method that reaches router or errorHandler; calling it again
     * replaces both.
     */
    fun attachRouter(
        router: NavigatorLifecycle,
        errorHandler: ErrorPresentationHandler
    ) {
        this.router = router
        this.errorHandler = errorHandler
    }

    /**
     * Disposing in-flight checks means their listener never fires, so the queue neither advances
     * nor calls onQueueDone or onPopupShown.
     */
    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * Hands the URL to router.popTag unchanged; requires attachRouter to have run.
     */
    fun openStoreUrl(storeUrl: String) {
        router.popTag(storeUrl)
    }

    /**
     * Runs all the needed checks and decides which popups will be shown.
     *
     * @param consentDialog      - callback for the consent popup
     * @param updateDialog       - callback for the force update popup
     * @param rateDialog         - callback for the rate popup
     * @param appBlockerDialog   - callback for the app blocker popup
     * @param updateDialog2      - callback for the update popup
     * @param powerManagerDialog - callback for the power manager popup
     * @param nativeBatteryDialog - callback for the native battery manager popup
     * @param onPopupShown       - callback when one of the popups was shown
     * @param onQueueDone        - callback when the queue is exhausted and nothing was shown
     */
    fun showPopups(
        consentDialog: (() -> Unit)? = null,
        updateDialog: ((ForceUpdateAppDialogParams) -> Unit)? = null,
        rateDialog: ((RatingInfo) -> Unit)? = null,
        appBlockerDialog: ((AppBlockerDialogParams) -> Unit)? = null,
        updateDialog2: ((DCUser, Int) -> Unit)? = null,
        powerManagerDialog: ((Boolean, AnalyticsEvents) -> Unit)? = null,
        nativeBatteryDialog: ((Boolean, AnalyticsEvents) -> Unit)? = null,
        onPopupShown: (() -> Unit)? = null,
        onQueueDone: (() -> Unit)? = null
    ) = processQueue(listOfNotNull(
        updateDialog?.let { Popup("ForceUpdatePopup", observeForceUpdate(), { params ->
            analyticsInteractor.onProfileUpdated(
                TrackingEvent.Popups.forceUpdateDisplay(config.buildInfo.type, params.targetVersion)
            )
            // listOfNotNull drops entries whose callback is null, so the queue keeps the fixed
            // order force update, app blocker, consent, update, rate, power manager, native
            // battery minus skipped ones. Each executor sends its tracking event before opening
            // the dialog.
            updateDialog(params)
        }) },
        appBlockerDialog?.let { Popup("AppBlockerPopup", observeAppBlocker(), { params ->
            analyticsInteractor.onProfileUpdated(TrackingEvent.Popups.blockDisplay(config.buildInfo.type))
            // Runs only when the block status reported display as true.
            appBlockerDialog(params)
        }) },
        consentDialog?.let { Popup("ConsentPopup", observeConsent(), { consentDialog() }) },
        updateDialog2?.let { Popup("UpdatePopup", observeUpdate(), { (user, versionCode) ->
            analyticsInteractor.onProfileUpdated(
                TrackingEvent.Popups.updateDisplay(config.buildInfo.type, versionCode.toString())
            )
            // The pair comes from observeUpdate's reshaped result; versionCode is sent to tracking
            // as a string.
            updateDialog2(user, versionCode)
        }) },
        rateDialog?.let { Popup("RatePopup", ratePopup(), { info ->
            analyticsInteractor.onProfileUpdated(TrackingEvent.Popups.ratingDisplay(info.state))
            // The event carries the session state, while the dialog gets both state and the user's
            // first name.
            rateDialog(info)
        }) },
        powerManagerDialog?.let { Popup("PowerManagerPopup", observePowerManager(), { info ->
            powerManagerDialog(info.status.isEnabled, info.device)
        }) },
        nativeBatteryDialog?.let { Popup("NativeBatteryManagerPopup", observeNativeBattery(), { info ->
            nativeBatteryDialog(info.status.isEnabled, info.device)
        }) }
    ), onPopupShown, onQueueDone)

    // Checks the popups one by one; the first one that has to be shown ends the queue.
    private fun processQueue(
        queue: List<Popup<*>>,
        onFinished: (() -> Unit)?,
        onExhausted: (() -> Unit)?,
        index: Int = 1
    ) {
        // Reached when the caller passed no callbacks, or when every check answered false or
        // failed. With three queued popups, this runs at index 4.
        if (queue.isEmpty()) {
            logger.debug("[QUEUE] {} queue is exhausted. Nothing was shown", index)
            onExhausted?.invoke()
            return
        }
        // index starts at 1 and only numbers the log lines; it does not affect which popup runs.
        val popup = queue.first()
        logger.debug("[QUEUE] {} start processing {}", index, popup.name)
        disposables.add(
            popup.executeOn(schedulers.computation, schedulers.main) { result, e ->
                if (result) {
                    // executeOn calls the listener before the executor, so onFinished runs just
                    // before the dialog callback is invoked.
                    logger.debug("[QUEUE] {} finished at {}", index, popup.name)
                    onFinished?.invoke()
                    return@executeOn
                }
                // A failed check is logged and then treated like a false answer, so one broken
                // check does not stop the remaining popups.
                e?.let { logger.warn("[QUEUE] {} failed to check {}", index, popup.name, it) }
                // Each step subscribes again and adds a new disposable; drop(1) builds a shorter
                // list, leaving the caller's list untouched.
                processQueue(queue.drop(1), onFinished, onExhausted, index + 1)
            }
        )
    }

    /**
     * Both Singles must succeed for the zip to emit; if either errors, this check fails and the
     * queue moves on. The params are built even when show is false.
     */
    private fun observeForceUpdate() = updateInteractor.shouldShowForceUpdate()
        .zipWith(userProfileEntry.getCurrentUser())
        .map { (info, user) ->
            val (show, forceUpdate) = info
            Pair(
                show,
                ForceUpdateAppDialogParams(
                    userName = user.firstName,
                    isGuest = user.isGuest,
                    targetVersion = forceUpdate.targetVersionName,
                    description = forceUpdate.description,
                    storeUrl = forceUpdate.storeUrl,
                    updateButtonTitle = forceUpdate.updateButtonTitle
                )
            )
        }

    /**
     * The display flag decides showing; title and description feed the dialog.
     */
    private fun observeAppBlocker() =
        appBlockerInteractor.fetchAppBlockStatus().map { info ->
            Pair(info.display, AppBlockerDialogParams(info.title, info.description))
        }

    /**
     * Consent needs no parameters, so the flag is paired with Unit to fit the Popup shape.
     */
    private fun observeConsent() =
        consentInteractor.observeArticles().map { show -> show to Unit }

    /**
     * Reshapes the result to Pair<Boolean, Pair<DCUser, Int>> so the executor can destructure
     * it into user and versionCode.
     */
    private fun observeUpdate() = updateInteractor.shouldShowUpdatePopup()
        .zipWith(userProfileEntry.getCurrentUser()) { info, user ->
            info.first to (user to info.second)
        }

    /**
     * The user is fetched only after the session result arrives; shouldShow from that state is the
     * flag.
     */
    private fun ratePopup() = rateAppInteractor.observeSessionResult()
        .flatMap { state ->
            userProfileEntry.getCurrentUser().map {
                state.shouldShow to RatingInfo(state, it.firstName)
            }
        }

    /**
     * The flag comes from calling shouldRequest() on the emitted info, and the whole info is kept
     * for the executor.
     */
    private fun observePowerManager() = performanceInteractor.serviceLoader.shouldRequest().map { info ->
        info.shouldRequest() to info
    }

    /**
     * Same shape as observePowerManager but reads activityLoader instead of serviceLoader.
     */
    private fun observeNativeBattery() =
        performanceInteractor.activityLoader.shouldRequest().map { info ->
            info.shouldRequest() to info
        }

    /**
     * Covariant T lets popups with different parameter types share a List<Popup<*>>. The analyzer
     * does no work until executeOn subscribes to it.
     */
    class Popup<out T> constructor(
        val name: String,
        private val analyzer: Single<Pair<Boolean, T>>,
        private val executor: (T) -> Unit
    ) {
        /**
         * Returns the Disposable of that subscription so the caller can cancel the check.
         */
        fun executeOn(
            work: Scheduler,
            observe: Scheduler,
            listener: (Boolean, Throwable?) -> Unit
        ) = analyzer
            .subscribeOn(work)
            .observeOn(observe)
            .subscribe({
                // The listener always hears the flag first, then the executor runs only for a true
                // flag.
                listener(it.first, null)
                if (it.first) {
                    executor(it.second)
                }
            }, {
                // An error in the analyzer is reported as false plus the throwable, so the
                // executor is skipped.
                listener(false, it)
            })
    }

    companion object {
        /**
         * Created on first use and shared by every PopupController instance.
         */
        private val logger by lazyLogger("PopupController")
    }
}
