/*
 * Connects two Rx streams that subclasses supply, an enabled flag and a configuration of type T,
 * to a ConfigurablePresenter view model. When the presenter is created, each stream is switched to
 * the main scheduler. Every value is then pushed into the view model, which posts it on to the
 * attached view. Errors from either stream go to the error handler, tagged onPresenterCreated.
 */
package com.torrodex.coach.articles.configurable

import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.mvp.PresenterCallbacks
import com.torrodex.coach.articles.navigation3.NavigationHub
import io.reactivex.Observable
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

abstract class BaseConfigurablePresenter<T, R : ConfigurableView<T>, P : PresenterCallbacks>(
    protected val viewModel: ConfigurablePresenter<T, R, P>,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    private var ready: Boolean = false

    init {
        // Runs during construction, so the handler is bound to the view model before
        // onPresenterCreated can report stream errors.
        errorHandler.initialize(viewModel, logger)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        this.enabledStates().observeOn(this.schedulers.main).d1({ enabled -> this.viewModel.setEnabled(enabled) }, { error -> this.errorHandler.handle(error, "onPresenterCreated") }).subscribeOnDestroy()
        this.configurations().observeOn(this.schedulers.main).d1({ configuration -> this.viewModel.setConfiguration(configuration) }, { error -> this.errorHandler.handle(error, "onPresenterCreated") }).subscribeOnDestroy()
    }

    override fun isDispatchEnabled(): Boolean {
        return this.ready
    }

    override fun navigateBack() {}

    protected abstract fun enabledStates(): Observable<Boolean>

    protected abstract fun configurations(): Observable<T>
}
