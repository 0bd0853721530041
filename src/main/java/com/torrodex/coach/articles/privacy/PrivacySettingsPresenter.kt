/*
 * Runs the privacy settings screen by subscribing to two streams from the consent store once the
 * presenter is created. Each emission of observeArticles shows a consent-changed dialog, while
 * observeContent emissions show it only after a save has been requested. Confirming the dialog
 * calls navigateToLanding; dismissing it sets saveRequested and emits a settings change through
 * the view model, so later save events reopen the dialog. The three open methods push pages on the
 * tab router inside onlyWhenOnline, and the delegate is disposed when the presenter is destroyed.
 */
package com.torrodex.coach.articles.privacy

import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.connectivity.DelayedRetryController
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.dialogs2.CommonDialogScreen
import com.torrodex.coach.articles.interactors.ArticleStore
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.base.dialog.common.DialogType
import com.torrodex.coach.presentation.model.pages.Pages
import com.geonaute.geonaute.R

class PrivacySettingsPresenter(
    private val consentInteractor: ArticleStore,
    private val onlineActionDelegate: DelayedRetryController,
    private val viewModel: PrivacySettingsViewModel,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    chromaController: ChromaController,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {

    /**
     * Whether the dialog is shown again on the next preferences save event
     */
    private var saveRequested = false

    /**
     * Assigned once in init from the provider, and used for every page push, dialog and back
     * navigation in this presenter.
     */
    private val tabRouter: TaggedNavigator

    init {
        // The error handler is initialized with the view model and logger before it is handed to
        // the online delegate together with the chroma controller.
        errorHandler.initialize(viewModel, logger)
        onlineActionDelegate.init(errorHandler, chromaController)
        tabRouter = tabRouterProvider.router
    }

    private fun showPrivacyDialog() {
        // A true result goes to the landing screen; any other result requests a save, which arms
        // the dialog to reappear on the next preferences save event.
        tabRouter.pushForResult(CommonDialogScreen(DialogType.ConsentChanged)) { result: Boolean ->
            if (result) {
                navigateToLanding()
            } else {
                requestSave()
            }
        }
    }

    /**
     * Sets the [saveRequested] flag and notifies the view model.
     */
    private fun requestSave() {
        // Nothing in this class resets the flag, so once it is set every later observeContent
        // emission reopens the dialog.
        saveRequested = true
        notifyViewModel()
    }

    /**
     * Opens the information link page when online.
     */
    fun openPrivacyPolicy() {
        onlineActionDelegate.onlyWhenOnline {
            tabRouter.pushPage(Pages.ArticleLinkPage(WebPage.Link.PrivacyDisclaimerPage))
        }
    }

    /**
     * Notifies the view model that settings changed
     */
    fun notifyViewModel() {
        viewModel.emitSettingsChanged()
    }

    /**
     * Opens the information detail page when online
     */
    fun openPrivacyOptions() {
        onlineActionDelegate.onlyWhenOnline {
            tabRouter.pushPage(Pages.ArticleDetailPage(WebPage.Detail.PersonalDataPage))
        }
    }

    /**
     * Opens the information detail page when online
     */
    fun openDataDeletion() {
        onlineActionDelegate.onlyWhenOnline {
            tabRouter.pushPage(Pages.ArticleDetailPage(WebPage.Detail.TermsOfUsePage))
        }
    }

    override fun onPresenterCreated2() {
        super.onPresenterCreated2()
        // Shows the dialog on every emission regardless of saveRequested; errors are only logged.
        addToDisposables(consentInteractor.observeArticles().subscribe(
            { showPrivacyDialog() },
            { error -> logger.error("Failed to observe consent status", error) }
        ))
        // The same dialog, but gated on saveRequested, so save events before the first dismissal
        // are ignored.
        addToDisposables(consentInteractor.observeContent().subscribe(
            { if (saveRequested) showPrivacyDialog() },
            { error -> logger.error("Failed to observe preferences save events", error) }
        ))
    }

    override fun onPresenterDestroy2() {
        super.onPresenterDestroy2()
        // The online delegate is released after the base teardown.
        onlineActionDelegate.dispose()
    }

    override fun getTitleResId() = R.string.Settings_Privacy_Title

    override fun navigateBack() {
        tabRouter.goBack()
    }
}
