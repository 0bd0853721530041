package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.entities.opinions.OpinionsResourceDto
import com.torrodex.coach.presentation.main.opinions.details.OpinionsStaticContent

/**
 * Advice articles and opinions, opened on the router that ArticlesOpinionsRouter is given; the
 * keys are those the tab and dashboard navigators switch on.
 */
object ArticlesOpinionsPages {

    override fun toString(): String = "ArticlesOpinionsPages"

    object AdviceBrands : DCNavigation.ScreenFragment("articles screen: step 1")

    class AdviceCategories(brand: DCBrand) : DCNavigation.ScreenFragment("articles screen: step 2", brand)

    class AdviceCategoryArticles(categoryId: String) : DCNavigation.ScreenFragment("articles advice list screen", categoryId)

    class ArticleDetails(adviceUid: String) : DCNavigation.ScreenFragment("articles advice details screen", adviceUid)

    class Opinions(resource: OpinionsResourceDto, content: OpinionsStaticContent) :
        DCNavigation.ScreenFragment("opinions screen", resource to content)
}
