/*
 * Feeds the picture style screen from a PictureDataSource. Once the presenter is created, it
 * subscribes to the source's item stream and its data events and pushes the results into the view
 * model. Style lists go to emitStyles and the error flag goes to emitError. selectStyle writes the
 * chosen id back to the source as its token. Both subscriptions are added to the disposables kept
 * by the base presenter, and any stream error goes to the error handler with a tag naming the call
 * site.
 */
package com.torrodex.coach.articles.picturestyle

import com.torrodex.coach.presentation.overlay.style.PictureStyleViewModel

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.media.PictureDataSource
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.overlay.presentation.ImageEvent
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class StylePickerPresenter @Inject constructor(
    private val interactor: PictureDataSource,
    private val viewModel: PictureStyleViewModel,
    private val schedulers: SchedulersWrapper,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // Runs after construction, so the error handler set up in init is ready before either
        // stream can fail.
        subscribeStyles()
        subscribeEditorState()
    }

    /**
     * Runs during construction, before onPresenterCreated, binding the handler to the view model
     * and this presenter's log.
     */
    init {
        errorHandler.initialize(viewModel, log)
    }

    override fun isDispatchEnabled() = editable
    private var editable = false

    fun selectStyle(styleId: String) {
        interactor.setToken(styleId)
    }

    private fun subscribeEditorState() {
        interactor.observeData()
                .subscribe({ event ->
                    viewModel.emitError(event is ImageEvent.Idle)
                }, { errorHandler.handle(it, "subscribeEditorState()") }).addToDisposables()
    }

    /**
     * Items are fetched on the io scheduler and delivered on main, so emitStyles is called on the
     * main thread.
     */
    private fun subscribeStyles() {
        interactor.observeItems()
                .subscribeOn(schedulers.io)
                .observeOn(schedulers.main)
                .subscribe({ viewModel.emitStyles(it) }, { errorHandler.handle(it, "observeStyles") })
                .addToDisposables()
    }

}
