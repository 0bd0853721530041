/*
 * Loads, shows and saves one numeric user value. Subclasses supply its source, bounds and storage
 * through the four abstract Rx methods. On creation the presenter zips the value and both bounds
 * and pushes them to the view model on the main scheduler. Each assignment to valuePicked starts
 * updateValue. On success onSaved calls next, which refreshes the user profile cache and exits the
 * tab router; on failure the error handler takes over. Both subscriptions are registered with
 * unsubscribeOnDestroy so they end with the presenter.
 */
package com.torrodex.coach.presentation.settings.user.selector

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.resources.DCHyperlinkArgs
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.ArticlesOpinionsPages

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import kotlin.properties.Delegates

import ru.terrakok.cicerone.Router

abstract class UserInfoSelectorPresenter constructor(
    protected val viewModel: UserInfoSelectorViewModel,
    private val schedulers: SchedulersWrapper,
    private val userProfileEntry: UserProfileEntry,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager)
{
    companion object
    {
        // Starting value of valuePicked. The delegate's initializer does not run the observer, so
        // this value is never saved.
        const val unsetValue = -1
    }

    // region Properties

    val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    // Every newly picked value is saved right away
    var valuePicked by Delegates.observable(unsetValue.toFloat()) { _, _, newValue -> saveValues(newValue) }

    // endregion

    init
    {
        errorHandler.init(viewModel, log)
    }

    // region Lifecycle

    override fun onPresenterCreated()
    {
        super.onPresenterCreated()
        requestCurrentValue()
    }

    // endregion

    // region Operations

    override fun back()
    {
        tabHostRouter.exit()
    }

    open fun next()
    {
        // Refreshes the profile entry's cached data before exiting.
        userProfileEntry.recollectCachedData()
        back()
    }

    /**
     * Subclasses may override this to change what follows a successful save; by default the screen
     * is closed.
     */
    protected open fun onSaved()
    {
        next()
    }

    fun openCardioAdvice()
    {
        tabHostRouter.navigateTo(ArticlesOpinionsPages.ArticleDetails(DCHyperlinkArgs.ADVICE_CARDIO.arg))
    }

    private fun requestCurrentValue()
    {
        // Emits only when all three Singles succeed. Any failure goes to errorHandler.unexpected
        // instead, and no value is shown.
        val disposable = Singles.zip(getValue(), getLowBound(), getHighBound())
            .observeOn(schedulers.main)
            .subscribe(
                { (value, lowBound, highBound) -> viewModel.showCurrentValue(value, lowBound, highBound) },
                { errorHandler.unexpected(it, "requestCurrentValue()") }
            )
        unsubscribeOnDestroy(disposable)
    }

    /**
     * Called by the valuePicked observer on every assignment, even when the value is unchanged.
     * The log tag reads valuePicked, which already holds the new value at this point.
     */
    private fun saveValues(value: Float)
    {
        val disposable = updateValue(value)
            .observeOn(schedulers.main)
            .subscribe(
                { onSaved() },
                { error -> errorHandler.handle(error, "saveValues($valuePicked)") { it.setOnRetry { viewModel.showError("Can't save values") } } }
            )
        unsubscribeOnDestroy(disposable)
    }
    // endregion

    // region Abstract

    protected abstract fun getLowBound(): Single<Int>
    /**
     * Subclass hooks: the two bounds become the integer picker range, getValue supplies the shown
     * value, and updateValue performs the save.
     */
    protected abstract fun getHighBound(): Single<Int>
    protected abstract fun getValue(): Single<Float>
    protected abstract fun updateValue(value: Float): Completable

    // endregion
}
