/*
 * Opens the advice and opinions screens on the router tagged in ArticlesOpinionsRouterParams, and
 * shows chroma feedback through ChromaController. The screens are brand, then category, then
 * category articles, then article details, plus opinions. Every open pushes a page onto that
 * router.
 */
package com.torrodex.coach.presentation.manager.navigation

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaController
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent
import com.torrodex.coach.presentation.model.pages.ArticlesOpinionsPages

import javax.inject.Inject

import org.slf4j.Logger

/**
 * Class that gives possibility to navigate articles and opinions in different places of application.
 */
class ArticlesOpinionsRouter @Inject constructor(
    private val chromaController: ChromaController,
    routerParams: ArticlesOpinionsRouterParams,
    navigationManager: NavigationManager
) {

    private val log: Logger by lazyLogger()

    /**
     * Resolved once per instance. Every screen this class opens shares the Cicerone of that tag,
     * so two instances with the same tag drive one stack.
     */
    private val router = navigationManager.getRouter(routerParams.hostRouterTag)

    /**
     * Despite the name, this opens the brand chooser, ArticlesOpinionsPages.AdviceBrands.
     */
    fun openChooserSport() {
        router.navigateTo(ArticlesOpinionsPages.AdviceBrands)
    }

    fun openChooserCategory(brand: DCBrand) {
        router.navigateTo(ArticlesOpinionsPages.AdviceCategories(brand))
    }

    fun openChooseArticle(categoryId: String) {
        router.navigateTo(ArticlesOpinionsPages.AdviceCategoryArticles(categoryId))
    }

    fun openAdviceDetails(adviceUid: String) {
        router.navigateTo(ArticlesOpinionsPages.ArticleDetails(adviceUid))
    }

    fun openOpinions(resource: OpinionsResourceDto, content: OpinionsStaticContent) {
        router.navigateTo(ArticlesOpinionsPages.Opinions(resource, content))
    }

    /**
     * Exits on the host router, which is what back does in TabFlowPresenter when the tags match.
     */
    fun exit() {
        router.exit()
    }

    /**
     * The chroma methods do not use the router at all; ChromaController shows them.
     */
    fun chromaQuestionSent() {
        chromaController.show(Chroma.QUESTION_SENT)
    }

    fun chromaOpinionsCreated() {
        chromaController.show(Chroma.OPINIONS_CREATED)
    }

    fun chromaOpinionsUpdated() {
        chromaController.show(Chroma.OPINIONS_UPDATED)
    }

    fun chromaOpinionsDeleted() {
        chromaController.show(Chroma.OPINIONS_DELETED)
    }
}
