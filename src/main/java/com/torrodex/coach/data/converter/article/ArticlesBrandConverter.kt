/*
 * Records every ArticleBrand passed to convertToSportId in a process-wide set and later finds
 * brands by sport id, by matching a brand's uid to DCBrand's prismicId. Lookups only see brands
 * already recorded, so conversions must run before convertToBrand or findBySportIdOrEmpty can
 * return anything.
 */
package com.torrodex.coach.data.converter.article

import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.domain.articles.DCArticleBrand
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.extensions.lazyLogger
import io.reactivex.Maybe

object ArticlesBrandConverter {
    private val log by lazyLogger("ArticlesBrandConverter")
    /**
     * Shared by all callers for the life of the object; entries are never removed.
     */
    private val brandSet: MutableSet<ArticleBrand> = mutableSetOf()

    fun convertToSportId(brand: ArticleBrand): DCBrand {
        brandSet += brand
        return DCBrand.fromPrismicId(brand.uid)
    }

    /**
     * The sport id is mapped through the default-taking DCBrand lookup, so an unknown id is still
     * matched; the result is null if that brand was never recorded.
     */
    fun convertToBrand(sportId: Int): ArticleBrand? {
        val uuid = DCBrand.fromStdSportIdOrDefault(sportId).prismicId
        return brandSet.find { brand -> brand.uid == uuid }
    }

    /**
     * Unlike convertToBrand there is no default: an unmapped sport id gives an empty Maybe.
     * Maybe.defer makes the set be searched at subscription time, not at call time.
     */
    fun findBySportIdOrEmpty(sportId: Int): Maybe<ArticleBrand> =
        Maybe.defer { DCBrand.fromStdSportId(sportId)?.let { Maybe.just(it) } ?: Maybe.empty() }
            .flatMap { brand ->
                brandSet.find { it.uid == brand.prismicId }
                    ?.let { Maybe.just(it) }
                    ?: Maybe.empty()
            }

    fun convertToDomain(brand: ArticleBrand): DCArticleBrand {
        return DCArticleBrand(brand.name, brand.id, brand.uid)
    }

    fun debug() = log.debug("supported: {}", brandSet.joinToString())
}
