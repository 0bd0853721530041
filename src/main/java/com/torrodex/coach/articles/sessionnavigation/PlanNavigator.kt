/*
 * Shares the deep-link flow of the delayed navigator: posting a delayed action with the model id,
 * then resetting. Its base router, however, is the device-pages navigator. The reset touches three
 * other navigators in a fixed order: follow-up, the composed-key one, then default.
 */
package com.torrodex.coach.articles.sessionnavigation

import com.torrodex.coach.articles.actions.ActionDispatcher
import com.torrodex.coach.articles.gh.DelayedActionType
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.model.pages.DevicePages
import com.torrodex.coach.presentation.model.pages.FollowUpPages
import com.torrodex.coach.presentation.model.pages.Pages2

class PlanNavigator(
    private val delayedActionInteractor: ActionDispatcher,
    private val navigationManager: NavigationHub
) : SessionNavigator() {

    override val router: TaggedNavigator = navigationManager.navigatorFor(DevicePages)
    private val sessionRouter: TaggedNavigator = navigationManager.navigatorFor(FollowUpPages)
    /**
     * The key is built from Pages2's string and the home tag, and is resolved only on first
     * access.
     */
    private val lazyRouter: TaggedNavigator by lazy { navigationManager.navigatorFor(Pages2.toString() + "_" + FollowUpPages.TagPage.HomeTag) }
    /**
     * The hub is queried on every access, so it returns whatever navigator is default at that
     * moment.
     */
    private val mainRouter: TaggedNavigator get() = navigationManager.getDefaultNavigator()

    override fun resetToCoaching() {
        // The follow-up stack is switched to the home tag first, and the default navigator is
        // popped last.
        sessionRouter.replace(FollowUpPages.TagPage.HomeTag)
        lazyRouter.pushBack(null)
        mainRouter.popToRoot()
    }

    override fun openProgram(modelId: String) {
        delayedActionInteractor.postAction(DelayedActionType.DEEPLINK_PROGRAM, modelId)
        resetToCoaching()
    }

    override fun openSimpleSession(modelId: String) {
        delayedActionInteractor.postAction(DelayedActionType.DEEPLINK_SIMPLE_SESSION, modelId)
        resetToCoaching()
    }
}
