/*
 * Turns the advice screens' requests into UI actions. The notify methods show a chroma through
 * ChromaController, always with chromaRouter as the destination. The open and back methods forward
 * to the TaggedNavigator as pages or dialog screens. The class keeps no state beyond its three
 * injected collaborators, and each method makes one forwarding call, so calls may come in any
 * order.
 */
package com.torrodex.coach.articles.advice6

import com.torrodex.coach.articles.analytics4.HomeViewEvent
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.articles.chromarouter.ChromaRouter
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.navigation3.TaggedNavigator
import com.torrodex.coach.articles.opinions.OpinionsContent
import com.torrodex.coach.articles.resources.Resource
import com.torrodex.coach.presentation.model.pages.AdvicePage
import com.torrodex.coach.presentation.model.pages.BrandPage
import com.torrodex.coach.presentation.model.pages.ContentPage
import com.torrodex.coach.presentation.model.pages.DefaultPage
import com.torrodex.coach.presentation.model.pages.ThemePage

class AdviceRouter(
    private val chromaController: ChromaController,
    private val router: TaggedNavigator,
    private val chromaRouter: ChromaRouter
) {

    /**
     * Shows the OPINIONS_CREATED chroma; like the other three notify methods, it changes only the
     * chroma and leaves navigation untouched.
     */
    fun notifyOpinionsCreated() {
        chromaController.openChroma(
            destination = chromaRouter,
            chroma = Chroma.OPINIONS_CREATED
        )
    }

    fun notifyOpinionsDeleted() {
        chromaController.openChroma(
            destination = chromaRouter,
            chroma = Chroma.OPINIONS_DELETED
        )
    }

    fun notifyOpinionsUpdated() {
        chromaController.openChroma(
            destination = chromaRouter,
            chroma = Chroma.OPINIONS_UPDATED
        )
    }

    fun notifyQuestionSent() {
        chromaController.openChroma(
            destination = chromaRouter,
            chroma = Chroma.QUESTION_SENT
        )
    }

    fun navigateBack() {
        router.back()
    }

    /**
     * advicePosition defaults to null for callers without a home view event and goes into
     * AdvicePage unchanged.
     */
    fun openAdvice(adviceUid: String, advicePosition: HomeViewEvent? = null) {
        router.navigateTo(AdvicePage(adviceUid, advicePosition))
    }

    fun openCategory(categoryId: String) {
        router.navigateTo(ThemePage(categoryId))
    }

    fun openBrand(brand: SportType) {
        router.navigateTo(BrandPage(brand))
    }

    fun openNavigationPage() {
        router.navigateTo(DefaultPage)
    }

    fun openResource(resource: Resource, content: OpinionsContent) {
        router.navigateTo(ContentPage(resource, content))
    }

    /**
     * The star projection accepts a screen of any result type, and no result is passed back to the
     * caller.
     */
    fun openScreen(screen: DialogScreen<*>) {
        router.showScreen(screen)
    }

    /**
     * Result links the screen's result type to the callback's parameter, so only a matching
     * onResult compiles; when it runs is up to TaggedNavigator.
     */
    fun <Result> openScreenForResult(screen: DialogScreen<Result>, onResult: (Result) -> Unit) {
        router.showScreenForResult(screen, onResult)
    }

}
