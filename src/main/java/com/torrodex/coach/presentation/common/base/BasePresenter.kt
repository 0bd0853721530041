/*
 * Base presenter that ties together screen appearance state, navigation and the lifetime of Rx
 * subscriptions. On the first attachView it calls onPresenterCreated, which subscribes to
 * stateManager changes. Each change is turned into an ActivityStateDiffHelper holding the new and
 * previously dispatched states, then handed to the overridable dispatchAppearance hook.
 * Subscriptions are collected in one CompositeDisposable that onPresenterDestroy clears. The
 * blockUserActions wrappers raise actionsBlocked while a source runs, and checkBlockAnd consults
 * that flag.
 */
package com.torrodex.coach.presentation.common.base

import com.torrodex.coach.domain.extensions.getDebugName
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.authorization.welcome.model.AuthenticationMode
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.chroma.ChromaResult
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.helper.ActivityStateDiffHelper
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.SystemPagesRouter
import com.torrodex.coach.presentation.manager.navigation.navigator.arguments.EmailArguments
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.GlobalRouterPages
import com.torrodex.coach.presentation.model.state.ActivityState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.Logger
import ru.terrakok.cicerone.Router

/**
 * Subclasses react to appearance through the protected dispatchAppearance(helper) hook and rely on
 * onPresenterCreated running before onViewModelAttached on the first attach.
 */
@SuppressWarnings("TooManyFunctions")
abstract class BasePresenter(
    val errorHandler: ErrorPresentationHandler,
    protected val navigationManager: NavigationManager,
    protected val stateManager: ActivityStateManager
) : BasePresenterContract, SystemPagesRouter {

    /**
     * Set to true when a source wrapped by blockUserActions is subscribed and back to false on its
     * success or error; checkBlockAnd reads it.
     */
    var actionsBlocked = false

    /**
     * Last dispatched state, used to build the diff for the next dispatch:
     */
    private var previousState: ActivityState? = null

    /**
     * Makes sure that [onPresenterCreated] is called once (in case there are multiple calls to [attachView]):
     */
    private var firstAttach: AtomicBoolean = AtomicBoolean(true)

    /**
     * Prevents the exit action from running more than once
     */
    private var isExitPending: AtomicBoolean = AtomicBoolean(false)

    init {
        getDebugName()
    }

    val log: Logger by lazyLogger(null)

    /**
     * Subscriptions cleared in [onPresenterDestroy].
     */
    protected val subscriptions = CompositeDisposable()

    final override fun attachView() {
        // onPresenterCreated is signaled only on the first attach:
        if (firstAttach.compareAndSet(true, false)) {
            onPresenterCreated()
        }

        // Runs on every attach, including the first, where it comes after onPresenterCreated.
        onViewModelAttached()
    }

    public override fun onPresenterCreated() {
        log.debug("onPresenterCreated()")

        // Each emission goes to the matching dispatchAppearance overload, errors go to
        // errorHandler instead of crashing, and the disposable is tracked so it ends on destroy.
        // An override of onPresenterCreated that skips super gets no appearance updates.
        stateManager.listenForChanges().subscribe(
            this@BasePresenter::dispatchAppearance,
            { errorHandler.unexpected(it, "stateManager.listenForChanges()") }
        ).unsubscribeOnDestroy()
    }

    public override fun onViewModelAttached() {
        log.trace("onViewModelAttached()")
    }

    public override fun onPresenterDestroy() {
        log.debug("onPresenterDestroy()")

        // CompositeDisposable.clear disposes every tracked subscription but keeps the container
        // usable, so subscriptions added later are still collected.
        errorHandler.stop()
        subscriptions.clear()
    }

    /**
     * Performs go back navigation action on global router, can be overridden.
     */
    open fun back() {
        getGlobalRouter().exit()
    }

    /**
     * Receives the new state together with the one dispatched before it; the default does nothing.
     */
    protected open fun dispatchAppearance(helper: ActivityStateDiffHelper) {
        // NO-OP
    }

    fun changeAppearance(activityState: ActivityState) {
        // Only assigns the state; appearance is dispatched from the stateManager subscription, not
        // directly here.
        stateManager.state = activityState
    }

    fun requestAppearanceRefresh() {
        // Re-dispatches the current state; if it was already the last one dispatched, the helper
        // receives the same state as both new and previous.
        dispatchAppearance(stateManager.state)
    }

    fun checkBlockAnd(action: () -> Unit) {
        // While a blocking source is in flight the action is dropped, not queued.
        if (!actionsBlocked) action()
    }

    /**
     * Adds this disposable to [subscriptions],
     * which are cleared in [onPresenterDestroy].
     */
    fun unsubscribeOnDestroy(disposable: Disposable): Disposable = disposable.unsubscribeOnDestroy()

    // Each extension form gets its own JVM name, as it would clash with the plain form's.
    @JvmName("unsubscribeOnDestroyExtension")
    fun Disposable.unsubscribeOnDestroy(): Disposable {
        // Returns the same disposable so the call can end a subscribe chain.
        subscriptions.add(this)
        return this
    }

    fun <T> blockUserActions(source: Single<T>): Single<T> {
        // For example, wrapping a load call raises the flag at subscription and lowers it when the
        // load emits its value or fails.
        return source
            .doOnSubscribe { actionsBlocked = true }
            .doOnEvent { _, _ -> actionsBlocked = false }
    }

    fun blockUserActions(source: Completable): Completable {
        // doOnEvent here receives a null or a Throwable, so the flag is lowered on both completion
        // and error.
        return source
            .doOnSubscribe { actionsBlocked = true }
            .doOnEvent { actionsBlocked = false }
    }

    @JvmName("blockUserActionsExtension")
    fun <T> Single<T>.blockUserActions(): Single<T> = blockUserActions(this)

    /**
     * Shares its JVM name with the Single form, which is allowed because the receiver types
     * differ.
     */
    @JvmName("blockUserActionsExtension")
    fun Completable.blockUserActions(): Completable = blockUserActions(this)

    /**
     * Returns global router from navigation manager.
     */
    fun getGlobalRouter(): Router = navigationManager.globalRouter

    /**
     * The same router, read as a property by the presenters.
     */
    val globalRouter: Router @JvmName("globalRouterProperty") get() = getGlobalRouter()

    /**
     * Returns router associated with given tag.
     */
    internal fun getRouter(tag: Any): Router = navigationManager.getRouter(tag)

    /**
     * Dispatches given state together with the previously dispatched one.
     */
    private fun dispatchAppearance(state: ActivityState) {
        // The hook must run before previousState is updated; for states A then B it gets (A,
        // null), then (B, A). Reversing the two lines would compare each state with itself.
        dispatchAppearance(ActivityStateDiffHelper(state, previousState))
        previousState = state
    }

    fun openWelcome() {
        // Opens the auth flow on its welcome mode.
        getGlobalRouter().navigateTo(GlobalRouterPages.Auth(AuthenticationMode.AUTHENTICATION_WELCOME))
    }

    fun openLogin(){
        // Opens the same auth page in login mode.
        getGlobalRouter().navigateTo(GlobalRouterPages.Auth(AuthenticationMode.LOGIN))
    }

    fun reportError(error:Throwable, message : String){
        // Reports through errorHandler.unexpected with the caller's message as context.
        errorHandler.unexpected(error,message)
    }

    override fun openEmail(email: EmailArguments) {
        getGlobalRouter().navigateTo(GlobalRouterPages.Email(email))
    }

    override fun openDialer(phone: String) {
        getGlobalRouter().navigateTo(GlobalRouterPages.Dialer(phone))
    }

    override fun openBrowser(url: String) {
        getGlobalRouter().navigateTo(GlobalRouterPages.Browser(url))
    }

    override fun openPackage(packageName: String) {
        getGlobalRouter().navigateTo(GlobalRouterPages.Package(packageName))
    }

    override fun openMarket(packageName: String) {
        getGlobalRouter().navigateTo(GlobalRouterPages.Market(packageName))
    }

    override fun openPackageSettings() {
        getGlobalRouter().navigateTo(GlobalRouterPages.SettingsDecathlon)
    }

    override fun openSystemSettings() {
        getGlobalRouter().navigateTo(GlobalRouterPages.SettingsSystem)
    }

    override fun openNetworkSettings() {
        getGlobalRouter().navigateTo(GlobalRouterPages.SettingsSystemNetwork)
    }

    override fun openLocationSettings() {
        getGlobalRouter().navigateTo(GlobalRouterPages.SettingsSystemLocation)
    }

    override fun openBluetoothSettings() {
        getGlobalRouter().navigateTo(GlobalRouterPages.SettingsSystemBluetooth)
    }

    override fun restartApp() {
        // Restarting is routed like any other page through the global router.
        getGlobalRouter().navigateTo(GlobalRouterPages.RestartApp)
    }

    /**
     * Protects exit navigation action from being pressed multiple times
     */
    protected fun safeExit(exit: () -> Unit) {
        // getAndSet lets only the first caller see false and run exit. The flag is never reset
        // here, so exit runs at most once per presenter.
        if (!isExitPending.getAndSet(true)) {
            exit()
        }
    }

    /**
     * Registers next action listener for a given chroma type
     * and unsubscribes on destroy
     */
    protected fun ChromaController.subscribeChromaNextAction(
        type: Chroma,
        onResult: (ChromaResult) -> Unit
    ): Disposable {
        // Each result is forwarded to onResult, and errors go to errorHandler with the chroma type
        // in the message.
        return observeChromaNextAction(type)
            .subscribe({ onResult(it) }, { errorHandler.unexpected(it, "subscribeChromaNextAction(${type})") })
            .unsubscribeOnDestroy()
    }

    /**
     * Registers button listener for a given chroma type
     * and unsubscribes on destroy
     */
    protected fun ChromaController.subscribeChromaNextButton(
        type: Chroma,
        onResult: (ChromaResult.ButtonClicked) -> Unit
    ): Disposable {
        // Same wiring as the next-action listener, but only button clicks reach onResult.
        return observeChromaNextButton(type)
            .subscribe({ onResult(it) }, { errorHandler.unexpected(it, "subscribeChromaNextButton(${type})") })
            .unsubscribeOnDestroy()
    }

    /**
     * Registers back listener for a given chroma type
     * and unsubscribes on destroy
     */
    protected fun ChromaController.subscribeChromaNextBack(
        type: Chroma,
        onResult: (ChromaResult.BackClicked) -> Unit
    ): Disposable {
        // Same wiring, but only back clicks reach onResult.
        return observeChromaNextBack(type)
            .subscribe({ onResult(it) }, { errorHandler.unexpected(it, "subscribeChromaNextButton(${type})") })
            .unsubscribeOnDestroy()
    }

    protected fun ChromaController.subscribeChromaNextTimeout(
        type: Chroma,
        onComplete: () -> Unit
    ): Disposable {
        // The emitted value is ignored and onComplete is called, and the subscription is cleared
        // on destroy like the others.
        return observeChromaNextTimeout(type)
            .subscribe({ onComplete() }, { errorHandler.unexpected(it, "subscribeChromaNextTimeout(${type})") })
            .unsubscribeOnDestroy()
    }

}
