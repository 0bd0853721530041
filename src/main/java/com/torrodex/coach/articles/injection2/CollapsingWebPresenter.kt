/*
 * Provides a LegalPageController whose toolbar visibility follows a local collapsed flag. The
 * constructor renames its twelve collaborators and passes them unchanged to the parent. The only
 * overridden behaviour is isToolbarVisible.
 */
package com.torrodex.coach.articles.injection2

import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.chromarouter.ChromaRouter
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.interactors.PdfService
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.webpage.BrowserViewModel
import com.torrodex.coach.articles.webpage.InformationPage
import com.torrodex.coach.articles.webpage.LegalPageController
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.articles.zendesk.TicketNavigator

/**
 * Several parameter names differ from the parent's: information becomes page, viewModel becomes
 * webViewModel, schedulers becomes schedulersHelper and navigationManager becomes navigationHub.
 */
class CollapsingWebPresenter(
    information: InformationPage,
    viewModel: BrowserViewModel,
    schedulers: SchedulersWrapper,
    pdfInteractor: PdfService,
    chromaController: ChromaController,
    zendeskController: TicketNavigator,
    webRouter: WebRouter,
    chromaRouter: ChromaRouter,
    languageInteractor: LanguageSettings,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : LegalPageController(
    page = information,
    webViewModel = viewModel,
    schedulersHelper = schedulers,
    pdfInteractor = pdfInteractor,
    chromaController = chromaController,
    zendeskController = zendeskController,
    webRouter = webRouter,
    chromaRouter = chromaRouter,
    languageInteractor = languageInteractor,
    errorHandler = errorHandler,
    navigationHub = navigationManager,
    stateManager = stateManager
) {

    /**
     * Starts false, so until it is set to true the toolbar is reported hidden.
     */
    private var contentCollapsed = false

    /**
     * Returns contentCollapsed directly, so the toolbar counts as visible only while the content
     * is marked collapsed.
     */
    override fun isToolbarVisible(): Boolean {
        return contentCollapsed
    }
}
