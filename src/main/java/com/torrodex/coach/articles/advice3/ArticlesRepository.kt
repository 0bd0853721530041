/*
 * Serves advice, categories and sports by pairing a remote gateway with a local cache and a
 * publisher that streams cached content. Fetch methods request by id, store the result in the
 * cache and then stream the cached page. Load methods fill the cache page by page, and observe
 * methods only read the publisher. Keys carry the locale read at call time, and errors go to one
 * shared handler with a label naming the call.
 */
package com.torrodex.coach.articles.advice3

import com.torrodex.coach.data.articles.ArticlesGateway

import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.domain.gateways.ErrorClassifierApi
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper
import io.reactivex.rxkotlin.Flowables
import com.torrodex.coach.articles.interactors.LanguageSettings
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.BrandKey
import com.torrodex.coach.articles.pagination.PaginationResponse
import com.torrodex.coach.coaching.output.coaching.program.Program
import com.torrodex.coach.articles.program.ProgramSession
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.torrodex.coach.coaching.output.coaching.simplesession.SimpleSession
import com.torrodex.coach.articles.support.TAG
import com.torrodex.coach.domain.utils.RxUtils
import java.util.NoSuchElementException

class ArticlesRepository(
    private val articlesGateway: ArticlesGateway,
    private val articlesPublisher: ArticlePublisher,
    private val articlesKeeper: AdviceCache,
    errorClassifier: ErrorClassifierApi,
    private val appLanguageInteractor: LanguageSettings
): AdviceRepository {

    /**
     * Built on first use, so the classifier is only touched once an error needs handling.
     */
    private val handler by lazy { ErrorHandlingHelper(TAG(), errorClassifier) }

    override fun fetchAdvicesForSession(session: SimpleSession, adviceIds: List<String>): Flowable<List<Advice>> {
        val advicePageKey = AdviceKey.create(session.name, appLanguageInteractor.getLocale())
        return fetchAdviceList(advicePageKey, adviceIds)
    }
    override fun fetchAdvicesByProgramDetails(program: ProgramSession, adviceIds: List<String>): Flowable<List<Advice>> {
        val advicePageKey = AdviceKey.create(program.programModelId, appLanguageInteractor.getLocale())
        return fetchAdviceList(advicePageKey, adviceIds)
    }
    override fun fetchAdvicesByProgram(program: Program, adviceIds: List<String>): Flowable<List<Advice>> {
        val advicePageKey = AdviceKey.create(program.modelId, appLanguageInteractor.getLocale())
        return fetchAdviceList(advicePageKey, adviceIds)
    }

    /**
     * Fetches once per subscription and stores the list under the key, then switches to the
     * publisher for that key, so subscribers keep getting later cache updates and not only the
     * network response. Storing before observing means observation starts after the fetched
     * advices are cached. Failures from either side resume through the handler.
     */
    private fun fetchAdviceList(weekPageKey: AdviceKey, adviceIds: List<String>): Flowable<List<Advice>> {
        return Single.defer { requestAdvicesByIds(adviceIds, weekPageKey) }
            .doOnSuccess { articlesKeeper.putAdvices(weekPageKey, it) }
            .flatMapPublisher { articlesPublisher.observeAdvices(weekPageKey) }
            .map { PageItemsMapper(it) }
            .onErrorResumeNext { handler.resumeFlowable(it, "getAdviceListByIds($weekPageKey, $adviceIds)") }
    }

    /**
     * Passes a fresh list built with toList, and uses the key's locale so the request matches the
     * cache entry.
     */
    private fun requestAdvicesByIds(adviceIds: List<String>, weekPageKey: AdviceKey) =
        articlesGateway.fetchAdvicesByIds(adviceIds.toList(), weekPageKey.locale)

    /**
     * Deferred so the locale and the key are read at subscription time rather than when the
     * Flowable is built.
     */
    override fun fetchAdvicesByIds(adviceIds: List<String>): Flowable<List<Advice>> = Flowable.defer {
        fetchAdviceListByIds(adviceIds)
    }

    private fun fetchAdviceListByIds(adviceIds: List<String>): Flowable<List<Advice>> {
        // The key id is the ids joined with no separator, e.g. ["a1", "b2"] gives "a1b2". The same
        // ids in the same order therefore reuse one cache entry.
        val weekPageKey = AdviceKey.create(adviceIds.joinToString(""), appLanguageInteractor.getLocale())
        return fetchAdviceList(weekPageKey, adviceIds)
    }

    /**
     * Checks the cache first and takes the advice of the first stored pair whose key has a
     * category id. If none qualifies, it asks the gateway with withCoach true. That fallback
     * Single is built, reading the locale, when this method runs, but it is subscribed only if the
     * cache yields nothing.
     */
    override fun fetchAdvice(adviceUid: String): Single<Advice> =
        articlesKeeper.findAdvicesByUid(adviceUid)
            .flatMap { FirstArticleSelector(it) }
            .switchIfEmpty(articlesGateway.findAdviceByUid(adviceUid, appLanguageInteractor.getLocale(), true))
            .onErrorResumeNext { error ->
                if (error is NoSuchElementException) {
                    // A missing advice is reported as not-found info instead of a generic error.
                    handler.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, "Advice(uid:$adviceUid) not found").toSingle()
                } else {
                    handler.resumeSingle(error, "findAdviceByUid($adviceUid)")
                }
            }

    /**
     * Reads only what loadCategory stored under the same fromCategory key and locale; nothing is
     * fetched here.
     */
    override fun observeCategory(categoryId: String): Flowable<PaginationResponse<Advice>> {
        val pageKey = AdviceKey.fromCategory(categoryId, appLanguageInteractor.getLocale())
        return articlesPublisher.observeAdvices(pageKey)
            .onErrorResumeNext { handler.resumeFlowable(it, "observeThemedAdvice($categoryId)") }
    }

    override fun fetchCategoryIds(brand: SportType): Single<List<String>> {
        val pageKey = BrandKey.fromBrand(brand, appLanguageInteractor.getLocale())
        // Requests the first page only, so ids on later pages are not returned.
        return articlesGateway.fetchAdviceIdPage(pageKey, 1)
    }

    override fun observeBrandCategories(brand: SportType): Flowable<PaginationResponse<ArticleLink>> {
        val wrapper = BrandKey.fromBrand(brand, appLanguageInteractor.getLocale())
        return articlesPublisher.observeCategoriesByKey(wrapper)
            .onErrorResumeNext { handler.resumeFlowable(it, "observeCategories($brand)") }
    }

    override fun observeBrands(): Flowable<Pair<PaginationResponse<SportType>, PaginationResponse<ArticleLink>>> {
        val key = BrandKey.fromBrand(SportType.DECATHLON_COACH_ARTICLE, appLanguageInteractor.getLocale())
        // combineLatest emits once both sources have emitted, then again whenever either one
        // changes. It pairs the latest sports page with the latest categories of the fixed article
        // brand.
        return Flowables.combineLatest(articlesPublisher.observeSports(), articlesPublisher.observeCategoriesByKey(key))
            .onErrorResumeNext { handler.resumeFlowable(it, "observeSports()") }
    }

    override fun loadBrand(brand: SportType, refresh: Boolean): Completable {
        val wrapper = BrandKey.fromBrand(brand, appLanguageInteractor.getLocale())
        // With refresh set, the brand's cached categories are cleared before the next page is
        // loaded. The keeper supplies the page number handed to the gateway.
        return RxUtils.callIfOrComplete(refresh) { articlesKeeper.clearCategories(wrapper) }
            .andThen(
                articlesKeeper.loadNextCategoryPage(wrapper) {
                    articlesGateway.fetchThemedAdvicePage(
                        wrapper,
                        it
                    )
                }
            )
            .onErrorResumeNext { handler.resumeMaybe(it, "requestNextArticlesCategoryPage($brand, $refresh)") }
    }

    override fun loadCategory(categoryId: String, refresh: Boolean, withCoach: Boolean): Completable {
        val weekPageKey = AdviceKey.fromCategory(categoryId, appLanguageInteractor.getLocale())
        // Follows the same clear-then-load steps as loadBrand, keyed by category, and forwards
        // withCoach to each page request.
        return RxUtils.callIfOrComplete(refresh) { articlesKeeper.clearAdvices(weekPageKey) }
            .andThen(
                articlesKeeper.loadNextAdvicePage(weekPageKey) {
                    articlesGateway.fetchAdvicePage(
                        weekPageKey,
                        it,
                        withCoach
                    )
                }
            )
            .onErrorResumeNext { handler.resumeMaybe(it, "requestNextThemedAdvicePage($categoryId, $refresh)") }
    }

    override fun loadSports(refresh: Boolean): Completable {
        // Refresh clears the sports cache and, through loadBrand, the fixed brand's categories
        // too. andThen runs the steps in order, so the brand load starts only after the sports
        // page loads, and a sports failure skips it.
        return RxUtils.callIfOrComplete(refresh) { articlesKeeper.clearSports() }
            .andThen(
                articlesKeeper.loadNextSportPage { page ->
                    articlesGateway.fetchCategoryPage(page)
                }
            )
            .andThen(loadBrand(SportType.DECATHLON_COACH_ARTICLE, refresh))
            .onErrorResumeNext { handler.resumeMaybe(it, "requestNextArticlesPage($refresh)") }
    }
}
