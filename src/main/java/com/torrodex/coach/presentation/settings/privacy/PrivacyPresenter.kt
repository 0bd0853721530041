/*
 * Drives the privacy settings screen. Terms, legal information and personal data each open a page
 * on the tab host router through onlyWhenOnline. On creation it subscribes to two consent streams,
 * and both subscriptions end on destroy. Every consent status emission asks PrivacyViewModel for
 * the restart dialog. A preferences save does so only after backToCookies has set the flag. Dialog
 * requests go through the view model, never straight to a view.
 */
package com.torrodex.coach.presentation.settings.privacy

import com.torrodex.coach.domain.interactors.ConsentInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import ru.terrakok.cicerone.Router
import toothpick.InjectConstructor

@InjectConstructor
class PrivacyPresenter(
	private val consentInteractor: ConsentInteractor,
	private val onlineActionDelegate: OnlineActionDelegate,
	private val viewModel: PrivacyViewModel,
	tabRouterProvider: TabHostRouterProvider,
	errorHandler: ErrorPresentationHandler,
	navigationManager: NavigationManager,
	stateManager: ActivityStateManager,
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

	private val tabHostRouter: Router = tabRouterProvider.tabHostRouter
	/**
	 * Only backToCookies sets this, and nothing here resets it, so once it is set every later
	 * preferences save shows the restart dialog again.
	 */
	private var shouldShowRestartAppDialog = false

	init {
		// Errors are reported through the view model and this presenter's logger.
		errorHandler.init(viewModel, log)
	}

	override val title: Int get() = R.string.Settings_Privacy_Title

	/**
	 * Back leaves through the tab host router, as the other settings screens do.
	 */
	override fun back() {
		tabHostRouter.exit()
	}

	override fun onPresenterCreated() {
		super.onPresenterCreated()
		// Each status emission requests the restart dialog, whatever the flag holds.
		consentInteractor.observeConsentStatus()
			.subscribe(
				{ viewModel.showRestartAppDialog() },
				{ log.error("Failed to observe consent status", it) }
			)
			.unsubscribeOnDestroy()
		consentInteractor.observePreferencesSaveEvents()
			.subscribe(
				{
					if (shouldShowRestartAppDialog) {
						viewModel.showRestartAppDialog()
					}
				},
				{ log.error("Failed to observe preferences save events", it) }
			)
			.unsubscribeOnDestroy()
	}

	fun openTOS() {
		onlineActionDelegate.onlyWhenOnline {
			tabHostRouter.navigateTo(MainTabPages.Web(WebPage.SimpleWebPage.TOS))
		}
	}

	fun openLegalInformation() {
		onlineActionDelegate.onlyWhenOnline {
			tabHostRouter.navigateTo(MainTabPages.WebCollapsing(WebPage.CollapsingWebPage.Disclaimer))
		}
	}

	fun openPersonalData() {
		onlineActionDelegate.onlyWhenOnline {
			tabHostRouter.navigateTo(MainTabPages.PersonalData)
		}
	}

	fun openManageCookies() {
		viewModel.showCookiesDialog()
	}

	/**
	 * Setting the flag before reopening means that the next saved preferences bring the restart
	 * dialog back.
	 */
	fun backToCookies() {
		shouldShowRestartAppDialog = true
		openManageCookies()
	}

}
