/*
 * Drives a screen that shows either a downloaded PDF or a web page, based on the WebPage it is
 * given. When the presenter is created, it picks a branch, formats the address with the app
 * language tag and posts the result to the BrowserViewModel. PDF download failures go through the
 * error handler. Its retry reaction opens the generic error chroma and acts on the button pressed,
 * then closes the chroma. Back navigation, both direct and from the chroma, goes through
 * WebRouter.
 */
package com.torrodex.coach.articles.webpage

import com.torrodex.coach.presentation.common.web.WebPage

import android.net.Uri
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dashboard8.StatusBarStyle
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.articles.interactors.PdfService
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.support.DisposableHolder
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.articles.zendesk.TicketNavigator
import com.torrodex.coach.presentation.model.pages.RouterPages

/**
 * Presenter for an WebPage. It shows the PDF when pdfUrl is set, otherwise the web URL,
 * otherwise the literal "not found".
 */
open class LegalPageController(
    protected val information: WebPage,
    private val viewModel: BrowserViewModel,
    private val schedulers: SchedulersWrapper,
    private val pdfInteractor: PdfService,
    private val chromaController: ChromaController,
    private val zendeskController: TicketNavigator,
    private val webRouter: WebRouter,
    private val chromaRouter: ChromaRouter,
    appLanguageInteractor: LanguageSettings,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Runs at construction, so the handler is bound to the view model and logger before
     * onPresenterCreated can call handle.
     */
    init {
        errorHandler.initialize(viewModel, logger)
    }

    override val isDispatchEnabled: Boolean = true

    /**
     * Read once at construction, so later changes to the page's title are not seen.
     */
    override val titleResId: Int = information.title

    override val navigationColor: StatusBarStyle?
        get() = StatusBarStyle.BLACK

    /**
     * Holds the subscription to the chroma button click. It is set to null when that stream
     * finishes and again when the presenter is destroyed.
     */
    private var retryDisposable by DisposableHolder.observe()

    /**
     * Turns the locale's underscore form into a hyphenated tag. For example, a locale printed as
     * fr_FR gives fr-FR, which is then substituted into URL templates.
     */
    private val languageTag: String = appLanguageInteractor.getLanguage().locale.toString().replace("_", "-")

    /**
     * Opens the URL as a new BrowserPage through the navigator instead of loading it into this
     * screen.
     */
    fun openUrl(url: String) {
        navigator.open(RouterPages.BrowserPage(url))
    }

    /**
     * Downloads the PDF and observes the result on the main scheduler. The subscription is tied to
     * presenter destruction through subscribeOnDestroy.
     */
    private fun loadPdf(url: String) {
        pdfInteractor.downloadPdf(url)
            .observeOn(schedulers.main)
            .subscribe({ file ->
                val uri = Uri.fromFile(file)
                // The downloaded file becomes a file-scheme Uri for the view model to display.
                viewModel.postPdf(uri)
            }, { error ->
                errorHandler.handle(error, "downloadPDF($url)") { errorReactions ->
                    // On retry, shows the generic error chroma and reacts to the pressed button
                    errorReactions.onRetry = {
                        chromaController.openChroma(chromaRouter, Chroma.ERROR_GENERIC)
                        retryDisposable = chromaController.awaitButtonClick(Chroma.ERROR_GENERIC)
                            .observeOn(schedulers.main)
                            .doFinally {
                                // doFinally runs on success, error or disposal, so the reference
                                // is dropped and the chroma is closed in each case.
                                retryDisposable = null
                                chromaController.closeChroma(chromaRouter)
                            }.subscribe({ button ->
                                when (button.kind) {
                                    // The main button simply leaves the screen.
                                    Chroma.ButtonKind.BUTTON_KIND_MAIN -> navigateBack()
                                    Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> {
                                        // The first alternate button opens the request list before
                                        // leaving the screen.
                                        zendeskController.openRequestList()
                                        navigateBack()
                                    }
                                    Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> {
                                        throw UnsupportedOperationException(
                                            "Unknown button kind ALT_2 for ERROR_GENERIC chroma")
                                    }
                                    else -> { /* no-op */ }
                                }
                            }, { chromaResultError ->
                                errorHandler.reportUnexpected(chromaResultError, "loadPdf chroma error")
                            })
                    }
                }
            }).subscribeOnDestroy()
    }

    /**
     * The PDF wins over the web URL whenever pdfUrl has non-blank content. A URL that is only
     * whitespace counts as blank.
     */
    override fun onPresenterCreated() {
        super.onPresenterCreated()
        if (information.pdfUrl.isNotBlank()) {
            // The PDF URL is always formatted with the language tag, whatever formatWithLocale
            // says. For example, a template with %s and the tag en-GB becomes the same text with
            // en-GB in place of %s.
            val pdfUrl = String.format(information.pdfUrl, languageTag)
            loadPdf(pdfUrl)
        } else if (information.url.isNotBlank()) {
            // The web URL is formatted only when formatWithLocale is true. Otherwise any %s in it
            // is posted unchanged.
            val url: String = if (information.formatWithLocale) String.format(information.url, languageTag) else information.url
            viewModel.postUrl(url)
        } else {
            viewModel.postUrl("not found")
        }
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Clears any pending chroma subscription reference when the screen goes away.
        retryDisposable = null
    }

    /**
     * Shared by the chroma buttons and normal back handling, and it always goes through WebRouter.
     */
    override fun navigateBack() = webRouter.goBack()
}
