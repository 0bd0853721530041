/*
 * Handles the discover list's navigation and its language lookup. Back exits the tab router, and
 * opening a preview pushes the item's preview page onto that same router. The current language is
 * read from the user language interactor as the enum's name. The error handler is initialised with
 * the view model and log at construction.
 */
package com.torrodex.coach.presentation.settings.discover.list

import androidx.annotation.StringRes

import com.torrodex.coach.domain.interactors.UserLanguageInteractor
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import com.torrodex.coach.presentation.settings.discover.DiscoverItem

import javax.inject.Inject

class DiscoverListPresenter @Inject constructor(
    viewModel: DiscoverListViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager,
    private val userLanguageInteractor: UserLanguageInteractor
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * The router is read from the provider once, when the presenter is constructed.
     */
    private val tabHostRouter = tabRouterProvider.tabHostRouter

    @StringRes
    override val title = R.string.Settings_Discover_Also_Title

    override fun back() {
        tabHostRouter.exit()
    }

    fun openPreview(item: DiscoverItem) {
        tabHostRouter.navigateTo(MainTabPages.DiscoverView(item))
    }

    /**
     * Returns the enum constant's name, which the fragment compares against each item's languages.
     */
    fun getCurrentLanguage(): String = userLanguageInteractor.getCurrentLanguage().name
}
