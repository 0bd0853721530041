/*
 * Implements the articles gateway by calling the articles API, converting its responses into
 * domain brands, categories and advice, and returning RxJava Singles subscribed on the injected
 * schedulers. Sport ids are resolved to article brands through ArticlesBrandConverter; when that
 * lookup misses, getSportIds runs first and the lookup is retried once. Advice lists are either
 * converted directly or enriched by zipping review statistics with coach data, and a failure in
 * either side call degrades to an empty map instead of failing the result. API page metadata
 * becomes DCPaginationResponse through a Meta extension.
 */
package com.torrodex.coach.data.articles

import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.output.Article
import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.articles.output.Meta
import com.torrodex.coach.articles.output.container.BrandsResponseContainer
import com.torrodex.coach.data.converter.article.ArticlesAdviceConverter
import com.torrodex.coach.data.converter.article.ArticlesBrandConverter
import com.torrodex.coach.data.converter.article.ArticlesCategoryConverter
import com.torrodex.coach.data.loadAllWithPagination
import com.torrodex.coach.domain.articles.DCArticleBrand
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.domain.common.DCPaginationResponse
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.articles.DCArticleCategory
import com.torrodex.coach.domain.entities.articles.DCArticleCoach
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.domain.entities.key.SportBrandHolder
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.domain.entities.opinions.DCResourceType
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.domain.extensions.lazyLogger
import com.torrodex.coach.domain.extensions.toSingle
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi
import com.torrodex.coach.domain.gateways.CoachGatewayApi
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi
import com.torrodex.coach.domain.gateways.ReviewGatewayApi
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Locale
import javax.inject.Inject

class ArticlesGateway @Inject constructor(
        private val api: ArticlesAPIManager,
        internal val reviewGateway: ReviewGatewayApi,
        internal val coachGateway: CoachGatewayApi,
        private val featureConfig: FeatureConfigurationGatewayApi,
        private val schedulers: SchedulersWrapper
) : ArticlesGatewayApi {

    companion object {
        private val log by lazyLogger("Articles")

        /**
         * Each public method logs its call through this template, e.g. getSportIds(1) logs "START:
         * getSportIds(1)".
         */
        private const val tagTemplate = "START: %s"
    }

    /**
     * The page argument is only logged; getBrands is always called without it.
     */
    override fun getSportIds(page: Int): Single<DCPaginationResponse<DCBrand>> {
        log.info(String.format(tagTemplate, "getSportIds($page)"))

        // Brands the converter cannot map are dropped, and then only brands in the
        // feature-configured ARTICLE list for the default locale are kept. The comparator compares
        // booleans, where true ranks above false: for first=NUTRITION and second=RUNNING it gives
        // false.compareTo(true) = -1. The stable sort leaves every other brand in API order.
        return api.getBrands()
            .zipWith(featureConfig.getAvailableBrands(DCResourceType.ARTICLE, Locale.getDefault()),
                BiFunction { brandsResponseContainer: BrandsResponseContainer, availableBrands: List<DCBrand> ->
                    val sportIds = brandsResponseContainer.data
                        .mapNotNull { ArticlesBrandConverter.convertToSportId(it) }
                        .filter { availableBrands.contains(it) }
                        // nutrition goes first
                        .sortedWith(Comparator { first, second ->  return@Comparator (second == DCBrand.NUTRITION).compareTo(first == DCBrand.NUTRITION) })
                    // Totals and next page come from the API meta, so totalItems can exceed the
                    // number of brands left after filtering.
                    return@BiFunction brandsResponseContainer.meta.asPaginationResponse(sportIds)
                })
            .subscribeOn(schedulers.async)

    }


    /**
     * Resolves the brand for the sport id, then fetches its categories in the key's locale; page
     * is only logged.
     */
    override fun getCategories(key: SportBrandHolder, page: Int): Single<DCPaginationResponse<DCArticleCategory>> {
        log.info(String.format(tagTemplate, "getCategories($key, $page)"))

        return findBrand(key.sportId)
                .flatMap { brand -> api.getCategories(brand.id, key.locale) }
                .map { container ->
                    container.meta.asPaginationResponse(
                            container.data.map { ArticlesCategoryConverter.convert(key, it) })
                }
                .subscribeOn(schedulers.async)
    }

    /**
     * Only the uid list is returned, and the response meta is discarded.
     */
    override fun getArticlesUidsForBrand(key: SportBrandHolder, page: Int): Single<List<String>> {
        log.info(String.format(tagTemplate, "getArticlesUidsForBrand($key, $page)"))

        return findBrand(key.sportId)
                .flatMap { brand -> api.getArticlesUidsForBrand(brand.id, key.locale) }
                .map { it.data }
                .subscribeOn(schedulers.async)
    }

    /**
     * Unlike the brand lookups, this passes page to the API; the articles are always enriched with
     * reviews and coaches.
     */
    override fun getAdvices(key: AdviceKey, page: Int): Single<DCPaginationResponse<DCAdvice>> {
        log.info(String.format(tagTemplate, "getAdvices($key, $page)"))

        return api.getArticlesForCategory(key.categoryId, page)
            .flatMap { articles ->
                mergeWithReviewAndCoaches(articles.data, key.locale)
                    .map { articles.meta.asPaginationResponse(it) }
            }.subscribeOn(schedulers.async)
    }

    /**
     * For each page number, the lambda requests those ids and hands back the meta and data as a
     * pair for loadAllWithPagination.
     */
    override fun getAdvices(adviceIds: List<String>, locale: Locale): Single<List<DCAdvice>> {
        log.info(String.format(tagTemplate, "getAdvices(${adviceIds.joinToString(",")}, $locale)"))

        return loadAllWithPagination("getAdvices: ") { page ->
            api.getArticlesForIds(*adviceIds.toTypedArray(), page = page).map { resp -> resp.meta to resp.data }
        }.flatMap {
            // Uses the default full = true, so reviews and coaches are merged in.
            processAdviceInfo(it.data, locale)
        }.subscribeOn(schedulers.async)
    }

    /**
     * full chooses between enrichment and plain conversion; the page's meta is dropped from the
     * result.
     */
    override fun getAdvicesForAdviceBrand(
            brand: DCArticleBrand,
            locale: Locale,
            page: Int,
            full: Boolean,
    ): Single<List<DCAdvice>> {
        log.info(String.format(tagTemplate, "getAdvicesForAdviceBrand($brand, $locale, $page, $full)"))

        return api.getArticlesForBrand(brand.id, locale, page)
            .flatMap {
                processAdviceInfo(it.data, locale, full)
            }.subscribeOn(schedulers.async)
    }

    /**
     * Tags are sent as their value strings, and no page is requested.
     */
    override fun getAdvicesByTags(tags: List<ArticlesGatewayApi.Tag>, locale: Locale, full: Boolean): Single<List<DCAdvice>> {
        log.info(String.format(tagTemplate, "getAdvicesByTags(${tags.joinToString(",")}, $locale, $full"))

        return api.getArticlesByTags(tags.map { it.value }, locale)
            .flatMap {
                processAdviceInfo(it.data, locale, full)
            }.subscribeOn(schedulers.async)
    }

    /**
     * The getSportIds result is not used: it only has to finish before the lookups. Sport ids are
     * looked up in order, ids that yield no brand add nothing, and distinct on brand id keeps the
     * first of several sports that share a brand. This runs on the computation scheduler, not the
     * async one.
     */
    override fun filterSupportedBrands(sports: List<SportBrandHolder>): Single<List<DCArticleBrand>> {
        log.info(String.format(tagTemplate, "filterSupportedBrands(${sports.joinToString(",")}"))

        return getSportIds(DCPaginationResponse.FIRST_PAGE)
                .flatMapObservable { Observable.fromIterable(sports.map { it.sportId }) }
                .concatMapMaybe { ArticlesBrandConverter.findBySportIdOrEmpty(it) }
                .distinct { it.id }
                .map { ArticlesBrandConverter.convertToDomain(it) }
                .toList()
                .map { list ->
                    return@map when {
                        // nothing supported: fall back to the running brand
                        list.isEmpty() && sports.isNotEmpty() -> {
                            // Example: sports [A, B] with no matching brand give [running brand],
                            // or an empty list if running has no brand either; an empty input list
                            // stays empty.
                            ArticlesBrandConverter.convertToBrand(DCBrand.RUNNING.sportId)?.let {
                                ArticlesBrandConverter.convertToDomain(it)
                            }?.let(::listOf) ?: emptyList()
                        }
                        else -> list
                    }
                }
                .subscribeOn(schedulers.computation)
    }

    /**
     * Fetches the first page for this single uid; if the response has no articles, first() throws
     * and the Single fails with NoSuchElementException.
     */
    override fun getAdviceByUid(adviceUid: String, locale: Locale): Single<DCAdvice> {
        log.info(String.format(tagTemplate, "getAdviceByUid($adviceUid, $locale)"))

        return api.getArticlesForIds(adviceUid, page = DCPaginationResponse.FIRST_PAGE)
            .doOnSuccess { res -> res.data.map { it.contents } }
            .flatMap { articles ->
                processAdviceInfo(articles.data, locale)
                    .map { it.first() }
            }.subscribeOn(schedulers.async)
    }

    /**
     * defer moves the converter lookup to subscription time; a brand the converter already knows
     * is used without a network call.
     */
    private fun findBrand(sportId: Int): Single<ArticleBrand> {
        return Single.defer {
            ArticlesBrandConverter.convertToBrand(sportId)?.toSingle() ?: fetchSportsAndFindBrand(sportId)
        }.subscribeOn(schedulers.async)
    }

    // loads the sport list first so that the brand lookup can succeed
    private fun fetchSportsAndFindBrand(sportId: Int): Single<ArticleBrand> {
        return getSportIds(DCPaginationResponse.FIRST_PAGE)
                .ignoreElement()
                .andThen(Single.defer {
                    // A sport id that still has no brand after the refresh ends in an error Single
                    // carrying this message.
                    ArticlesBrandConverter.convertToBrand(sportId).toSingleOrError("Unknown sportId $sportId. No matching brands found")
                })
    }

    private fun <T> T?.toSingleOrError(errorText: String): Single<T> = this?.let { Single.just(it) } ?: Single.error(Exception(errorText))

    /**
     * full defaults to true, so callers that leave it out get the enriched conversion.
     */
    private fun processAdviceInfo(it: List<Article>, locale: Locale, full : Boolean = true): Single<List<DCAdvice>> =
        if (full) mergeWithReviewAndCoaches(it, locale) else convertSimple(it, locale)

    /**
     * An empty list returns at once, without calling the review or coach gateways.
     */
    internal fun mergeWithReviewAndCoaches(articles: List<Article>, locale: Locale): Single<List<DCAdvice>> {
        return Single.defer {
            if(articles.isEmpty()) {
                return@defer Single.just(emptyList())
            }

            // The sport key comes from the first article's brand only, and coaches for every
            // article are loaded under that key.
            val sportKey = SportKey.fromBrand(DCBrand.fromPrismicIdOrDefault(articles.first().brand), locale)

            when {

                articles.isEmpty() ->
                    articles
                        .map { ArticlesAdviceConverter.convert(it.adviceKeyOf(locale), it) }
                        .toSingle()

                else -> Single.zip(
                    reviewGateway.getReviewStatistics(DCResourceType.ARTICLE, articles.map { it.uid })
                        .onErrorReturnItem(emptyMap()),
                    coachGateway.loadCoaches(sportKey, articles.map { it.coachId })
                        .onErrorReturnItem(emptyMap()),
                    BiFunction<Map<String, DCReviewStats>,
                            Map<String, DCArticleCoach>,
                            List<DCAdvice>> { reviews, coaches ->
                        articles.map {
                            // An article with no review entry or coach entry passes null for it,
                            // so every article still converts even when a side call failed.
                            ArticlesAdviceConverter.convert(it.adviceKeyOf(locale), it, reviews[it.uid], coaches[it.coachId])
                        }
                    },
                )
            }
        }

    }

    /**
     * fromCallable delays the conversion until subscription and turns a thrown exception into an
     * error Single.
     */
    private fun convertSimple(articles: List<Article>, locale: Locale) : Single<List<DCAdvice>> {
        return Single.fromCallable {
            articles.map {  ArticlesAdviceConverter.convert(it.adviceKeyOf(locale), it) }
        }
    }

    /**
     * A null nextPage becomes NO_NEXT_PAGE, so callers get a sentinel value instead of null.
     */
    fun <T> Meta.asPaginationResponse(data: List<T>) = DCPaginationResponse(
        totalItems,
        nextPage ?: DCPaginationResponse.NO_NEXT_PAGE,
        data,
    )

}

/**
 * The advice key is a theme key built from the article's categoryId and the requested locale.
 */
private fun Article.adviceKeyOf(locale: Locale): AdviceKey = AdviceKey.themeKey(categoryId, locale)
