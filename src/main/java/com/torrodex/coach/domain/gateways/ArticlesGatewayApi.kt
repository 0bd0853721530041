/*
 * Reads sports, article categories and advices as RxJava Singles. Paged calls take a page number.
 * getSportIds, getCategories and the key-based getAdvices wrap their results in a
 * DCPaginationResponse, while getArticlesUidsForBrand and getAdvicesForAdviceBrand return plain
 * lists. Advices can also be fetched by id list, by tags or by a single uid, and those calls take
 * a Locale.
 */
package com.torrodex.coach.domain.gateways

import com.torrodex.coach.domain.articles.DCArticleBrand
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCArticleCategory
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import io.reactivex.Single
import java.util.Locale

interface ArticlesGatewayApi {
    fun getSportIds(page: Int): Single<DCPaginationResponse<DCBrand>>
    fun getCategories(key: SportBrandHolder, page: Int): Single<DCPaginationResponse<DCArticleCategory>>
    fun getArticlesUidsForBrand(key: SportBrandHolder, page: Int): Single<List<String>>
    fun getAdvices(key: AdviceKey, page: Int): Single<DCPaginationResponse<DCAdvice>>
    fun getAdvices(adviceIds: List<String>, locale: Locale): Single<List<DCAdvice>>
    fun getAdvicesForAdviceBrand(brand: DCArticleBrand, locale: Locale, page: Int, full: Boolean): Single<List<DCAdvice>>
    fun getAdvicesByTags(tags: List<Tag>, locale: Locale, full: Boolean): Single<List<DCAdvice>>
    fun filterSupportedBrands(sports: List<SportBrandHolder>): Single<List<DCArticleBrand>>
    fun getAdviceByUid(adviceUid: String, locale: Locale): Single<DCAdvice>

    /**
     * Tags of the advices in the content back office.
     */
    enum class Tag(val value: String) {
        // Each tag carries its back-office string in value. getAdvicesByTags takes a list, so
        // several tags can be asked for in one call.
        WELCOME("welcome"),
        NEWS("news"),
        ANDROID("android")
    }
}
