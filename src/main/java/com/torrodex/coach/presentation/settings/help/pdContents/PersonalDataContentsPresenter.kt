/*
 * Presenter for the personal data contents screen that moves within the current tab's router: back
 * leaves the screen, and openPD opens the collapsing personal data web page at a given anchor.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import com.torrodex.coach.presentation.common.base.BaseFragmentPresenter
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
import com.torrodex.coach.presentation.manager.navigation.NavigationManager
import com.torrodex.coach.presentation.manager.state.ActivityStateManager
import com.torrodex.coach.presentation.common.web.WebPage
import com.torrodex.coach.presentation.model.pages.MainTabPages
import javax.inject.Inject
import ru.terrakok.cicerone.Router

class PersonalDataContentsPresenter @Inject constructor(
    viewModel: PersonalDataContentsViewModel,
    tabRouterProvider: TabHostRouterProvider,
    errorHandler: ErrorPresentationHandler,
    navigationManager: NavigationManager,
    stateManager: ActivityStateManager
) : BaseFragmentPresenter(
    errorHandler,
    navigationManager,
    stateManager
) {
    companion object {
        /**
         * Each anchor is passed with WebPage.CollapsingWebPage.PersonalData to choose the section
         * the personal data page opens at.
         */
        const val ANCHOR_PART_1 = "part-data-collect"
        const val ANCHOR_PART_2 = "part-cookies"
        const val ANCHOR_PART_3 = "part-data-collect-third-party"
    }

    /**
     * Runs during construction, tying the error handler to this screen's view model and log.
     */
    init {
        errorHandler.init(viewModel, log)
    }

    /**
     * Read once at construction, so this presenter keeps using whichever router the provider
     * returned at that time.
     */
    private val tabHostRouter: Router = tabRouterProvider.tabHostRouter

    override fun back() {
        tabHostRouter.exit()
    }

    fun openPD(anchor: String) {
        // The personal data page opens scrolled to the anchor's section.
        tabHostRouter.navigateTo(MainTabPages.WebCollapsing(WebPage.CollapsingWebPage.PersonalData, anchor))
    }

    /**
     * With the toolbar hidden, the layout's btnBack is what triggers back.
     */
    override val isToolbarVisible: Boolean = false
}
