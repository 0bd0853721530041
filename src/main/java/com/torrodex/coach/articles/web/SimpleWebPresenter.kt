/*
 * Configures the shared legal-page controller for simple web pages. Every injected dependency is
 * passed unchanged to LegalPageController, and only the toolbar behaviour is overridden: the
 * toolbar is always visible, and its features come from the page's menu items.
 */
package com.torrodex.coach.articles.web

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.toolbar.Badge
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.interactors.PdfService
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.articles.webpage.BrowserViewModel
import com.torrodex.coach.articles.webpage.WebPage
import com.torrodex.coach.articles.webpage.LegalPageController
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import javax.inject.Inject

class SimpleWebPresenter @Inject constructor(
    information: WebPage,
    viewModel: BrowserViewModel,
    schedulers: SchedulersWrapper,
    pdfInteractor: PdfService,
    chromaController: ChromaController,
    zendeskController: TicketNavigator,
    webRouter: WebRouter,
    chromaRouter: ChromaRouter,
    appLanguageInteractor: LanguageSettings,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : LegalPageController(
    information,
    viewModel,
    schedulers,
    pdfInteractor,
    chromaController,
    zendeskController,
    webRouter,
    chromaRouter,
    appLanguageInteractor,
    errorHandler,
    navigationManager,
    stateManager
) {
    override fun getFeatures(): Set<Badge>? {
        // The injected page must be a SimpleWebPage; any other WebPage type makes this cast throw
        // ClassCastException. The set is returned unchanged after being logged.
        return (information as WebPage.SimpleWebPage).toolbarMenuItems.also {
            logger.debug("information.toolbarMenuItems = {}", (information as WebPage.SimpleWebPage).toolbarMenuItems)
        }
    }

    /**
     * Returns true unconditionally, whatever the page.
     */
    override fun isToolbarVisible(): Boolean {
        return true
    }
}
