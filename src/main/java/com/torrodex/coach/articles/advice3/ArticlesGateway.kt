/*
 * Declares the remote operations for advice content, each returning a one-shot RxJava Single.
 * Paged lookups take a key and a page number. Lookups by id, uid, model id or tag also take a
 * Locale, and two of the calls take a withCoach flag.
 */
package com.torrodex.coach.articles.advice3

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.CategoryKey
import com.torrodex.coach.articles.pagination.PaginationResponse
import io.reactivex.Single
import java.util.Locale

interface ArticlesGateway {

    fun fetchAdvicePage(key: AdviceKey, page: Int, withCoach: Boolean): Single<PaginationResponse<Advice>>
    fun fetchAdviceIdPage(key: CategoryKey, page: Int): Single<List<String>>

    fun fetchAdvicesByIds(adviceIds: List<String>, locale: Locale): Single<List<Advice>>

    fun fetchThemedAdvicePage(key: CategoryKey, page: Int): Single<PaginationResponse<ArticleLink>>
    /**
     * Each model id comes paired with its ContentType, and results come back grouped in a map
     * keyed by String.
     */
    fun fetchCategoriesByModelIds(modelIds: List<Pair<ContentType, String>>, locale: Locale): Single<Map<String, List<AdvicePreview>>>

    fun fetchCategoryPage(page: Int): Single<PaginationResponse<SportType>>
    fun findAdviceByUid(adviceUid: String, locale: Locale, withCoach: Boolean): Single<Advice>

    fun fetchCategoriesByTags(
        tags: List<AdviceTag>,
        locale: Locale
    ): Single<List<AdvicePreview>>

    /**
     * Each constant carries a separate string value, and only WELCOME's value differs from its
     * name.
     */
    enum class AdviceTag(val value: String) {
        WELCOME("DC_WELCOME"),
        ANDROID("ANDROID"),
        DC_COACHING("DC_COACHING"),
        DC_TOP("DC_TOP")
    }
}
