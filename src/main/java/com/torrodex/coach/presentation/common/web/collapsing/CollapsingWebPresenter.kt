/*
 * Presenter for web pages shown without a toolbar. It adds no behaviour of its own beyond fixing
 * the toolbar flag and relies on BaseWebPresenter for everything else.
 */
package com.torrodex.coach.presentation.common.web.collapsing

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.PdfInteractor
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.web.BaseWebFragmentViewModel
import com.torrodex.coach.presentation.common.web.BaseWebPresenter
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import toothpick.InjectConstructor

/**
 * Toothpick builds this from the injection scope. Every dependency is forwarded unchanged and in
 * the same order to BaseWebPresenter.
 */
@InjectConstructor
class CollapsingWebPresenter(
    information: WebPage,
    viewModel: BaseWebFragmentViewModel,
    schedulers: SchedulersWrapper,
    pdfInteractor: PdfInteractor,
    chromaController: ChromaController,
    zendeskController: DCZendeskController,
    webRouter: WebRouter,
    languageProvider: AppLanguageInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
) : BaseWebPresenter(
    information,
    viewModel,
    schedulers,
    pdfInteractor,
    chromaController,
    zendeskController,
    webRouter,
    languageProvider,
    errorHandler,
    navigationManager,
    stateManager,
) {
    /**
     * Fixed to false here, whereas SimpleWebPresenter sets the same flag to true; the two
     * presenters' own code differs only in this flag and the menu items.
     */
    override val isToolbarVisible: Boolean = false
}
