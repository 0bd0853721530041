/*
 * Handles navigation for the personal-data contents screen through the tab host router. back exits
 * the current screen, and openPD navigates to the collapsing personal-data web page with a section
 * anchor. The error handler is initialized with the view model, and the toolbar is hidden for this
 * screen.
 */
package com.torrodex.coach.presentation.common.pdContents

import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.model.pages.MainTabPages
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class PersonalDataContentsPresenter @Inject constructor(
    viewModel: PersonalDataContentsViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(errorHandler, navigationManager, stateManager) {

    companion object {

        /**
         * Passed unchanged to MainTabPages.WebCollapsing as the anchor that selects a section of
         * the personal-data page.
         */
        const val ANCHOR_PART_1 = "part-data-collect"
        const val ANCHOR_PART_2 = "part-cookies"
        const val ANCHOR_PART_3 = "part-data-collect-third-party"

    }

    init {
        // log here is the one inherited from BaseFragmentPresenter.
        errorHandler.init(viewModel, log)
    }

    override val isToolbarVisible = false

    /**
     * Read once at construction, so this presenter keeps using the router that tabRouterProvider
     * held at that moment.
     */
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    override fun back() {
        tabHostRouter.exit()
    }

    fun openPD(anchor: String) {
        tabHostRouter.navigateTo(
            MainTabPages.WebCollapsing(WebPage.CollapsingWebPage.PersonalData, anchor)
        )
    }

}
