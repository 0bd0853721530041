/*
 * Builds the partner list for the current user language, passes it to the view model for display,
 * and routes item taps and back navigation through the tab router. The list is computed once, when
 * the presenter is created.
 */
package com.torrodex.coach.articles.discoverlist

import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.interactors.LanguageRepository
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.Pages2
import com.geonaute.geonaute.R

class DiscoverPresenter constructor(
    private val viewModel: DiscoverViewModel,
    private val userLanguageInteractor: LanguageRepository,
    tabRouterProvider: TabRouterSource,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationHub,
    stateManager: ActivityStateManager,
) : ActivityPresenter(errorHandler, navigationManager, stateManager) {
    init {
        errorHandler.initialize(viewModel, logger)
    }

    private val tabRouter: TaggedNavigator = tabRouterProvider.router
    override val titleResId: Int = R.string.Settings_Discover_Also_Title

    override fun onPresenterCreated() {
        super.onPresenterCreated()
        showFilteredItems()
    }

    private fun showFilteredItems() {
        val language = userLanguageInteractor.currentLanguage.name
        // A partner with no languages is shown to everyone; otherwise its languages must include
        // the current language name. For example, languages [FR] with current EN hides the
        // partner.
        viewModel.setItems(DiscoverPartner.values().filter { item ->
            item.languages.isEmpty() || item.languages.contains(language)
        })
    }

    fun openItem(item: DiscoverPartner) {
        // Opens the detail page for the tapped partner within the current tab.
        tabRouter.openPage(Pages2.ItemPage(item))
    }

    override fun navigateBack() {
        tabRouter.goBack()
    }
}
