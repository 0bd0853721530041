/*
 * Keeps a shared set of brands added through registerBrand and looks them up by sport id.
 * findBrandBySportId can only find brands that were registered earlier.
 */
package com.torrodex.coach.articles.converters3

import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.articles.support.lazyLogger

internal object BrandConverter {
    private val logger = lazyLogger("ArticlesBrandConverter")
    private val brandsUids = mutableSetOf<ArticleBrand>()

    fun findBrandBySportId(sportId: Int): ArticleBrand? {
        val prismicId: String = SportType.fromStdSportIdOrDefault(sportId).prismicId
        // A brand with a null uid never matches; when several match, the first one in insertion
        // order is returned.
        return brandsUids.find { it.uid?.contentEquals(prismicId) == true }
    }

    fun registerBrand(brand: ArticleBrand): SportType {
        brandsUids.add(brand)
        return SportType.findByKey(brand.uid)
    }
}
