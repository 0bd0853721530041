/*
 * Drives a web screen from a WebPage. Once the presenter is created, it either downloads a PDF or
 * posts a page URL to the view model, which forwards it to the view. A failed PDF download goes
 * through the error handler, whose retry reaction opens a generic error chroma and then acts on
 * the button the user presses. Back navigation goes through the web router.
 */
package com.torrodex.coach.presentation.common.web

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.PdfInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.navigation.web.WebRouter
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.BackIconType
import com.torrodex.coach.presentation.settings.help.DCZendeskController
import io.reactivex.disposables.Disposable

open class BaseWebPresenter(
    protected val information: WebPage,
    private val viewModel: BaseWebFragmentViewModel,
    internal val schedulers: SchedulersWrapper,
    private val pdfInteractor: PdfInteractor,
    internal val chromaController: ChromaController,
    internal val zendeskController: DCZendeskController,
    private val webRouter: WebRouter,
    languageProvider: AppLanguageInteractor,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Holds the subscription to the chroma buttons started by a retry. It is cleared when that
     * stream ends or when the presenter is destroyed.
     */
    private var retryDisposable: Disposable? by DCKTX.autoDisposable()
    override val hasImpactOnAppearance = true
    override val backArrow: BackIconType
        get() = BackIconType.BLUE
    override val title = information.title

    /**
     * Locale tag with hyphens, for example en_US becomes en-US. It is substituted into URL format
     * patterns.
     */
    private val currentLocale = languageProvider.currentLang.localeWithRegion.toString().replace("_", "-")

    init {
        errorHandler.init(viewModel, log)
    }

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        when {
            // A non-blank PDF URL takes precedence and is always formatted with the locale. A page
            // URL is formatted only when formatWithLocale is set.
            information.pdfUrl.isNotBlank() -> loadPdf(information.pdfUrl.format(currentLocale))
            information.url.isNotBlank() -> viewModel.showPage(if (information.formatWithLocale) information.url.format(currentLocale) else information.url)
            else -> viewModel.showPage("not found")
        }
    }

    override fun back() {
        webRouter.back()
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        retryDisposable = null
    }

    private fun loadPdf(url: String) {
        // The download result is observed on the main scheduler, so the view model receives the
        // file path there.
        pdfInteractor.downloadPdf(url)
            .observeOn(schedulers.main)
            .subscribe(
                { viewModel.showPdf(it.path) },
                { errorHandler.handle(it, "downloadPDF($url)") { errorReactions -> errorReactions.onRetry = {
                    chromaController.show(Chroma.ERROR_GENERIC)
                    retryDisposable = chromaController.observeChromaNextButton(Chroma.ERROR_GENERIC)
                        .observeOn(schedulers.main)
                        .doFinally {
                            // Runs on completion, on error or on disposal, so the chroma is closed
                            // however the stream ends.
                            retryDisposable = null
                            chromaController.close()
                        }
                        .subscribe({ result ->
                            when(result.id) {
                                Chroma.ButtonKind.BUTTON_KIND_MAIN -> back()
                                // Opens a new support ticket and also leaves the screen.
                                Chroma.ButtonKind.BUTTON_KIND_ALT_1 -> { zendeskController.navigateToNewTicket(); back() }
                                // A throw inside onNext is passed to the error consumer below,
                                // which ends the subscription.
                                Chroma.ButtonKind.BUTTON_KIND_ALT_2 -> throw UnsupportedOperationException("Unknown button kind ALT_2 for ERROR_GENERIC chroma")
                            }
                        }, {
                            errorHandler.unexpected(it, "loadPdf chroma error")
                        })
                    }
                }}
            )
            .unsubscribeOnDestroy()
    }
}
