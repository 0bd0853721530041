/*
 * Presenter for web pages that show a toolbar. It turns the toolbar on and exposes the
 * SimpleWebPage's own menu items, leaving the rest to BaseWebPresenter. The injected information
 * doubles as the source of the menu, so it must be a SimpleWebPage when menuItems is read.
 */
package com.torrodex.coach.presentation.common.web.simple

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
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import toothpick.InjectConstructor

/**
 * Toothpick builds this from the scope, forwarding all eleven dependencies to BaseWebPresenter in
 * their original order.
 */
@InjectConstructor
class SimpleWebPresenter(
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
    override val isToolbarVisible: Boolean = true

    /**
     * Recomputed on every read rather than cached, and each read logs the set at debug level.
     */
    override val menuItems: Set<AppMenuItem>
        get() {
            // The cast throws ClassCastException if the injected page is any other WebPage kind.
            // After it, information is smart-cast, so the log line needs no second cast.
            return (information as WebPage.SimpleWebPage).toolbarMenuItems.also {
                log.debug("information.toolbarMenuItems = {}", (information).toolbarMenuItems)
            }
        }
}
