/*
 * Shows either a web page or a PDF in a tab, chosen by the DataType it is built with, and answers
 * contact-support requests by opening the help center. On creation it fills the address with the
 * app language code and then subscribes to contact-support intentions. Both streams deliver on the
 * main scheduler and send failures to errorHandler.
 */
package com.torrodex.coach.presentation.web

import android.os.Build

import com.torrodex.coach.domain.gateways.PDFDownloader
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.domain.interactors.AppLanguageInteractor
import com.torrodex.coach.domain.interactors.UserInteractor
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.MainStateProvider
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.settings.help.ZendeskUtils

import javax.inject.Inject

class WebPresenter @Inject constructor(
    private val information: DataType,
    private val viewModel: WebFragmentViewModel,
    private val   languageProvider: AppLanguageInteractor,
    private val   schedulers: SchedulersWrapper,
    private val   pdfDownloader: PDFDownloader,
    private val   mainStateProvider: MainStateProvider,
    private val   userProvider: UserInteractor,
                  tabRouterProvider: TabHostRouterProvider,
                  errorHandler: ErrorPresentationHandler,
                  navigationManager: NavigationManager,
                  stateManager: ActivityStateManager) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Runs during construction, before onPresenterCreated starts any stream that reports to
     * errorHandler.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    override val isToolbarVisible = information.simpleToolbar
    override val hasImpactOnAppearance = true
            /**
             * Computed on each read rather than stored, so every read logs and returns the current
             * toolbarMenuItems.
             */
            override val menuItems: Set<AppMenuItem> get() {
                log.debug("information.toolbarMenuItems = {}", information.toolbarMenuItems)
                return  information.toolbarMenuItems }

    override val title: Int = information.title

    private val tabHostRouter = tabRouterProvider.tabHostRouter

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        // The PDF path needs a non-blank pdfUrl and API 21 or later; otherwise the plain url is
        // shown, even when pdfUrl is set. For example, a template docs_%s with language code de
        // becomes docs_de in either branch.
        if (information.pdfUrl.isNotBlank() && Build.VERSION.SDK_INT >= 21) {
            loadPdf( java.lang.String.format(information.pdfUrl ,languageProvider.getLanguageCode()))
        } else {
            viewModel.showPage(String.format(information.url, languageProvider.getLanguageCode()))
        }
        subscribeContactSupportIntentions()
    }

    override fun back() {
        tabHostRouter.exit()
    }

    /**
     * Each intention fetches the current user. On the main scheduler it then sets that user for
     * Zendesk and sends the global router to the help center issue list. An error goes to
     * errorHandler.unexpected and, because RxJava ends a stream on error, stops later intentions.
     */
    private fun subscribeContactSupportIntentions() {
        unsubscribeOnDestroy(mainStateProvider
            .observeContactSupportIntentions()
            .flatMapSingle { userProvider.currentUser() }
            .observeOn(schedulers.main)
            .subscribe(
                {
                    ZendeskUtils.setZendeskUser(it)
                    globalRouter.navigateTo("help center issue list", Any())
                }
                , { errorHandler.unexpected(it, "subscribeContactSupportIntentions") }
            ))
    }

    /**
     * Passes the downloaded item's path to the view model; a failure goes to errorHandler.handle,
     * tagged with the url.
     */
    private fun loadPdf(url: String) =
            unsubscribeOnDestroy(pdfDownloader
                    .downloadPDF(url)
                    .observeOn(schedulers.main)
                    .subscribe( {
                        viewModel.showPdf(it.path)
                    } ,  { errorHandler.handle(it, "downloadPDF($url)") }))
}
