/*
 * Client of the articles server that turns each query into predicates, runs it on a master
 * reference and maps the resulting page of documents into output containers. Each public method
 * hands its predicates to search. search resolves the reference through masterReference, then
 * calls api.search with the combined predicates, the page, PAGE_SIZE and an optional lang
 * parameter. masterReference reuses the reference saved in referenceStore while it is young
 * enough, and otherwise fetches the root and saves its master reference.
 */
package com.torrodex.coach.articles

import android.content.Context
import com.torrodex.coach.articles.convert.MetaMapper
import com.torrodex.coach.articles.dc.LocalReference
import com.torrodex.coach.articles.dc.SharedPrefsReferenceStore
import com.torrodex.coach.articles.logging4.MessageLogger
import com.torrodex.coach.articles.output.Article
import com.torrodex.coach.articles.output.ArticleCategory
import com.torrodex.coach.articles.output.ArticleCoach
import com.torrodex.coach.articles.output.container.BrandsResponseContainer
import com.torrodex.coach.articles.output.container.ResponseContainer
import com.torrodex.coach.articles.response.SearchResponse
import com.torrodex.coach.articles.response.transformer.ArticleTransformer
import com.torrodex.coach.articles.response.transformer.BrandTransformer
import com.torrodex.coach.articles.response.transformer.CategoryTransformer
import com.torrodex.coach.articles.response.transformer.CoachTransformer
import com.torrodex.coach.articles.search.SearchApi
import com.torrodex.coach.articles.search.SearchPredicate
import com.torrodex.coach.articles.search.SearchPredicates
import com.torrodex.coach.articles.search.createArticlesApi
import io.reactivex.Single
import java.util.Locale
import kotlin.time.Duration

/**
 * Client of the articles server (brands, categories, articles and their coaches). Every search
 * runs on the server's master reference, kept for offline24HoursThreshold; answers are cached
 * for onlineThreshold.
 */
class ArticlesAPIManager(
    context: Context,
    baseUrl: String,
    logLevel: LOG_LEVEL,
    private val logger: MessageLogger,
    private val offline24HoursThreshold: Duration,
    onlineThreshold: Duration,
    maxCacheSize: Long
) {

    enum class LOG_LEVEL { NONE, BASIC, HEADERS, BODY }

    /**
     * Declared before api because api's delegate receives this store; Kotlin initializes
     * properties in order, so the other way round it would still be null there.
     */
    private val referenceStore = SharedPrefsReferenceStore(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

    private val api: SearchApi by createArticlesApi(context, baseUrl, logger, logLevel, onlineThreshold, maxCacheSize, referenceStore)

    /**
     * Only the first page of at most PAGE_SIZE brands is asked for, with no lang parameter.
     */
    fun getBrands(): Single<BrandsResponseContainer> =
        search(FIRST_PAGE, null, SearchPredicates.atValue(TYPE, "brand"))
            .map { BrandsResponseContainer(BrandTransformer.transform(it.results), MetaMapper.toMeta(it)) }

    /**
     * The locale becomes a lowercased language tag, e.g. Locale("pt", "BR") is sent as lang pt-br.
     */
    fun getCategories(brandId: String, locale: Locale): Single<ResponseContainer<ArticleCategory>> =
        search(FIRST_PAGE, locale, SearchPredicates.atValue(TYPE, "category"), SearchPredicates.atValue("my.category.brand", brandId))
            .map { ResponseContainer(CategoryTransformer.transform(it.results), MetaMapper.toMeta(it)) }

    /**
     * Keeps just the uid of each article document instead of transforming whole articles.
     */
    fun getArticlesUidsForBrand(brandId: String, locale: Locale): Single<ResponseContainer<String>> =
        search(FIRST_PAGE, locale, SearchPredicates.atValue(TYPE, "article"), SearchPredicates.atValue("my.article.brand", brandId))
            .map { ResponseContainer(ArticleTransformer.retrieveUid(it.results), MetaMapper.toMeta(it)) }

    fun getArticlesForCategory(categoryId: String, page: Int): Single<ResponseContainer<Article>> =
        searchArticles(page, null, SearchPredicates.atValue("my.article.category", categoryId))

    /**
     * page comes after a vararg, so Kotlin callers must name it: getArticlesForIds("a", "b", page
     * = 2).
     */
    fun getArticlesForIds(vararg ids: String, page: Int): Single<ResponseContainer<Article>> =
        searchArticles(page, null, SearchPredicates.anyOf(ID, ids.asList()))

    fun getArticlesForBrand(brandId: String, locale: Locale, page: Int): Single<ResponseContainer<Article>> =
        searchArticles(page, locale, SearchPredicates.atValue("my.article.brand", brandId))

    fun getArticlesByTags(tags: List<String>, locale: Locale): Single<ResponseContainer<Article>> =
        searchArticles(FIRST_PAGE, locale, SearchPredicates.anyOf("document.tags", tags))

    /**
     * page must be named here too; coaches are matched both by type and by any of the ids.
     */
    fun getCoaches(vararg ids: String, page: Int): Single<ResponseContainer<ArticleCoach>> =
        search(page, null, SearchPredicates.atValue(TYPE, "coach"), SearchPredicates.anyOf(ID, ids.asList()))
            .map { ResponseContainer(CoachTransformer.transform(it.results), MetaMapper.toMeta(it)) }

    /** Documents that can't be read as articles are logged and left out. */
    private fun searchArticles(page: Int, locale: Locale?, vararg predicates: SearchPredicate): Single<ResponseContainer<Article>> =
        search(page, locale, SearchPredicates.atValue(TYPE, "article"), *predicates).map { response ->
            val (articles, errors) = ArticleTransformer.transform(response.results)
            // A document that fails is only logged, and the page keeps the other articles.
            errors.forEach { logger.warn("article left out: ${it.cause}") }
            // The meta is built from the whole response, so it can still count documents left out
            // above.
            ResponseContainer(articles, MetaMapper.toMeta(response))
        }

    /**
     * Every query goes through here; the search is chained on the reference with flatMap, so a
     * failed reference fetch fails the query.
     */
    private fun search(page: Int, locale: Locale?, vararg predicates: SearchPredicate): Single<SearchResponse> =
        masterReference().flatMap { ref ->
            api.search(SearchPredicates.combine(*predicates), ref, page, PAGE_SIZE,
                locale?.let { mapOf("lang" to it.toLanguageTag().lowercase(Locale.ENGLISH)) } ?: emptyMap())
        }

    /** The stored master reference while it is younger than offline24HoursThreshold, else the server's. */
    private fun masterReference(): Single<String> = Single.defer {
        // Inside Single.defer the clock and the store are read on each subscription, and the same
        // now is saved with a fetched reference.
        val now = System.currentTimeMillis()
        // Example: with a 24 h threshold, a reference saved 25 h ago is ignored and the root is
        // fetched; if the root has no master ref, first throws and the Single errors.
        referenceStore.load()?.takeIf { now - it.lastUpdate < offline24HoursThreshold.inWholeMilliseconds }
            ?.let { Single.just(it.id) }
            ?: api.fetchRoot().map { root ->
                root.refs.first { it.isMasterRef }.referenceValue
                    .also { referenceStore.save(LocalReference(it, now)) }
            }
    }

    companion object {
        /**
         * Name of the private SharedPreferences file that holds the saved reference.
         */
        private const val PREFERENCES = "articles_sdk"
        private const val TYPE = "document.type"
        private const val ID = "document.id"
        private const val FIRST_PAGE = 1
        /**
         * Number of results per page sent with every search.
         */
        private const val PAGE_SIZE = 100
    }
}
