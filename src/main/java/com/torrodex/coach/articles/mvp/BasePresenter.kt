/*
 * Ties a screen presenter to shared activity state, navigation and error reporting. The first
 * onAttach runs onPresenterCreated2, which subscribes to the state manager. Each state it then
 * emits reaches onActivityStateChanged, paired with the previous state, so subclasses can react to
 * what changed. Navigation helpers send RouterPages to the default navigator. Rx subscriptions are
 * collected in disposables and cleared, with the error handler disposed, in onPresenterDestroy2.
 */
package com.torrodex.coach.articles.mvp

import com.torrodex.coach.articles.presentation.StateDiffNotifier
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.NavigatorLifecycle
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.model.state.ActivityState
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.welcome2.WelcomeType
import com.torrodex.coach.presentation.model.pages.RouterPages
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.slf4j.Logger
import java.util.concurrent.atomic.AtomicBoolean

abstract class BasePresenter(
    val errorHandler: ErrorPresentationHandler,
    protected val navigationManager: NavigationHub,
    private val stateManager: ActivityStateManager
) : PresenterCallbacks, NavigatorLifecycle {

    /**
     * Last state received from the manager; it is null until the first emission, so the first diff
     * compares against null.
     */
    private var activityState: ActivityState? = null
    /**
     * Starts true and is flipped once in onAttach, so only the first attach counts as creation.
     */
    private val created = AtomicBoolean(true)
    /**
     * Guards runOnce; once set, it stays set for the presenter's lifetime.
     */
    private val exited = AtomicBoolean(false)
    /**
     * True from the time a blockCompletable or blockSingle stream is subscribed until its terminal
     * event; runUnlessBlocked reads it.
     */
    protected val actionsBlocked = AtomicBoolean(false)

    init {
        this.debugName()
    }

    protected val logger: Logger by lazyLogger(null)
    /**
     * onPresenterDestroy2 clears this rather than disposing it, so under RxJava's
     * CompositeDisposable rules later adds are still kept instead of being disposed at once.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Fetched from the hub on every access, not cached.
     */
    val navigator: TaggedNavigator get() = navigationManager.getDefaultNavigator()

    private fun dispatchAppearance(activityState: ActivityState) {
        // The notifier must get the new and the old state before the field is overwritten;
        // swapping these lines would make both states the same.
        onActivityStateChanged(StateDiffNotifier(activityState, this.activityState))
        this.activityState = activityState
    }

    /**
     * Only hands the state to the manager; dispatchAppearance runs only when the manager emits it
     * on the stream subscribed in onPresenterCreated2.
     */
    fun publishActivityState(activityState: ActivityState) {
        stateManager.update(activityState)
    }

    /**
     * While a blocking stream is in flight, the action is dropped, not queued.
     */
    protected fun runUnlessBlocked(action: () -> Unit) {
        if (!actionsBlocked.get()) {
            action()
        }
    }

    protected open fun onActivityStateChanged(helper: StateDiffNotifier) {}

    fun getNavigatorByTag(tag: Any): TaggedNavigator {
        return navigationManager.navigatorFor(tag)
    }

    /**
     * An override must call super, or the state subscription is never made and
     * onActivityStateChanged never fires.
     */
    open fun onPresenterCreated2() {
        logger.debug("onPresenterCreated()")

        // Stream errors go to the error handler, and the subscription is held in disposables until
        // destroy.
        stateManager.listenForChanges()
            .subscribe(::dispatchAppearance) { e ->
                errorHandler.reportUnexpected(e, "stateManager.listenForChanges()")
            }
            .addToDisposables()
    }

    open fun onViewModelAttached2() {
        logger.trace("onViewModelAttached()")
    }

    override fun onStart() {
        navigator.navigateTo(RouterPages.AppDetailsPage)
    }

    /**
     * Opens a market link by package name; popTag opens the same page type by market URL instead.
     */
    override fun pushTag(packageName: String) {
        navigator.navigateTo(RouterPages.MarketLinkPage(RouterPages.MarketLinkPage.LinkType.PackageName(packageName)))
    }

    override fun onStop() {
        navigator.navigateTo(RouterPages.BluetoothPage)
    }

    override fun onPause() {
        navigator.navigateTo(RouterPages.LocationSourcePage)
    }

    override fun onPresenterDestroy2() {
        logger.debug("onPresenterDestroy()")
        errorHandler.dispose()
        disposables.clear()
    }

    open fun openPackageDetails(packageName: String) {
        navigator.navigateTo(RouterPages.PackagePage(packageName))
    }

    open fun navigateBack() {
        navigator.back()
    }

    open fun navigateToDefaultPage() {
        navigator.navigateTo(RouterPages.SettingsPage)
    }

    open fun openUrl(url: String) {
        navigator.navigateTo(RouterPages.UrlPage(url))
    }

    fun navigateToLogin() {
        navigator.navigateTo(RouterPages.AuthPage(WelcomeType.LOGIN))
    }

    fun navigateToAuthenticationWelcome() {
        navigator.navigateTo(RouterPages.AuthPage(WelcomeType.AUTHENTICATION_WELCOME))
    }

    open fun navigateToLanding() {
        navigator.navigateTo(RouterPages.PendingIntentPage)
    }

    open fun navigateToStartPage() {
        navigator.navigateTo(RouterPages.WifiPage)
    }

    fun reportError(error: Throwable, message: String) {
        errorHandler.reportUnexpected(error, message)
    }

    // The creation callback runs only on the first attach.
    final override fun onAttach() {
        // compareAndSet lets exactly one caller win even if attaches race; every attach, the first
        // included, then runs onViewModelAttached2.
        if (created.compareAndSet(true, false)) {
            onPresenterCreated2()
        }
        onViewModelAttached2()
    }

    override fun popTag(url: String) {
        navigator.navigateTo(RouterPages.MarketLinkPage(RouterPages.MarketLinkPage.LinkType.MarketUrl(url)))
    }

    /**
     * doOnEvent fires on completion or on error, so actions are unblocked either way.
     */
    protected fun Completable.blockCompletable(): Completable {
        return this
            .doOnSubscribe { actionsBlocked.set(true) }
            .doOnEvent { actionsBlocked.set(false) }
    }

    /**
     * The Single version unblocks on success or on error, whichever ends the stream.
     */
    protected fun <T> Single<T>.blockSingle(): Single<T> {
        return this
            .doOnSubscribe { actionsBlocked.set(true) }
            .doOnEvent { _, _ -> actionsBlocked.set(false) }
    }

    protected fun runOnce(exit: () -> Unit) {
        // getAndSet returns the old value, so only the first call sees false and runs exit; later
        // calls, even from other threads, do nothing.
        if (!exited.getAndSet(true)) {
            exit()
        }
    }

    /**
     * Returns the same disposable, so the call can be chained straight after subscribe.
     */
    protected fun Disposable.addToDisposables(): Disposable {
        return this.also(disposables::add)
    }
}
