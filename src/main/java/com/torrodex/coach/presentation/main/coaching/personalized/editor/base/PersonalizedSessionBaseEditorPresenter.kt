/*
 * Base presenter for an editor that pushes two streams from subclasses into the view model. When
 * the presenter is created, it subscribes to enabledSource and configurationSource, moves each
 * value onto the main scheduler and hands it to viewModel.setEnabled or viewModel.configure.
 * Errors from either stream go to the error handler, tagged with the method name. Both
 * subscriptions are tied to the presenter's destroy through unsubscribeOnDestroy.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.editor.base

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.base.BasePresenterContract
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogViewModel
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandlerApi
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager

import io.reactivex.Observable

abstract class PersonalizedSessionBaseEditorPresenter<T, R: PersonalizedSessionBaseEditorView<T>, P: BasePresenterContract>(
        protected val viewModel: PersonalizedSessionBaseEditorViewModel<T, R, P>,
        protected val editorId: String,
        private val schedulers: SchedulersWrapper,
        errorHandler: ErrorPresentationHandler,
        navigationManager: NavigationManager,
        stateManager: ActivityStateManager) :
        BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    override val hasImpactOnAppearance = false

    init {
        // The cast throws if the view model passed in does not also implement
        // ErrorDialogViewModel.
        errorHandler.init(viewModel as ErrorDialogViewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()

        // The abstract sources are read here rather than in the constructor, so subclass property
        // initializers have already run.
        enabledSource
                .observeOn(schedulers.main)
                .subscribe({ viewModel.setEnabled(it) }, { (errorHandler as ErrorPresentationHandlerApi).handle(it, "onPresenterCreated")})
                .unsubscribeOnDestroy()

        configurationSource
                .observeOn(schedulers.main)
                .subscribe({ viewModel.configure(it) }, { (errorHandler as ErrorPresentationHandlerApi).handle(it, "onPresenterCreated")})
                .unsubscribeOnDestroy()
    }

    abstract protected val enabledSource: Observable<Boolean>
    abstract protected val configurationSource: Observable<T>

    override fun back() {}
}
