/*
 * Opens programs and simple sessions at once by pushing a catalog root page that wraps the model
 * id onto the supplied router. Resetting pops that same router back to its root, so there is no
 * separate navigator to clear.
 */
package com.torrodex.coach.articles.sessionnavigation

import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.presentation.model.pages.CoachingCatalogPages
import com.torrodex.coach.presentation.model.pages.Pages2

class CatalogNavigator(override val router: TaggedNavigator) : SessionNavigator() {
    override fun resetToCoaching() {
        router.popToRoot()
    }

    override fun openProgram(modelId: String) {
        router.push(Pages2.CatalogRootPage(CoachingCatalogPages.RootPage.ProgramView(modelId)))
    }

    override fun openSimpleSession(modelId: String) {
        router.push(Pages2.CatalogRootPage(CoachingCatalogPages.RootPage.SimpleSession(modelId)))
    }
}
