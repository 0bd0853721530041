/*
 * Serves article-based advice by combining the articles API with brand lookups, review stats and
 * coach data, and returns every result as an RxJava Single. Most calls do their network work on
 * the io scheduler and are observed on the main scheduler, while brand resolution is deferred onto
 * the async scheduler. Public methods that need a brand first resolve it from a sport id, falling
 * back to loading the sport list when the converter has no match. Advice is built in one of two
 * ways: from reviews alone, or from reviews zipped with coaches.
 */
package com.torrodex.coach.articles.data

import com.torrodex.coach.articles.ArticlesAPIManager
import com.torrodex.coach.articles.advice.Advice
import com.torrodex.coach.articles.advice.AdvicePreview
import com.torrodex.coach.articles.advice.ArticleLink
import com.torrodex.coach.articles.advice.CoachResponse
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.dcm.ArticlesRepository
import com.torrodex.coach.articles.content.ContentType
import com.torrodex.coach.articles.converters3.ArticleConverter
import com.torrodex.coach.data.converter.coaching.BrandConverter
import com.torrodex.coach.articles.converters3.CategoryConverter
import com.torrodex.coach.data.articles.ArticlesGateway
import com.torrodex.coach.data.articles.ArticlesGateway.AdviceTag
import com.torrodex.coach.articles.contract.ActivityLoader
import com.torrodex.coach.articles.contract.CatalogRepository
import com.torrodex.coach.articles.i41.i
import com.torrodex.coach.domain.entities.key.AdviceKey
import com.torrodex.coach.articles.keys.SportItemFactory
import com.torrodex.coach.domain.entities.key.SportKey
import com.torrodex.coach.articles.loading.loadPaginated
import com.torrodex.coach.coaching.output.coaching.Article
import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.articles.output.Meta
import com.torrodex.coach.articles.pagination.DCPagination
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.articles.resource.Resource
import com.torrodex.coach.data.review.ReviewGateway
import io.reactivex.Single
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.articles.support.toSingle
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import io.reactivex.functions.BiFunction
import java.util.Locale

class ArticleAdviceGateway(
	private val articlesManager: ArticlesAPIManager,
	private val coachingManager: ArticlesRepository,
	private val reviewGateway: ReviewGateway,
	private val coachGateway: ActivityLoader,
	private val featureConfig: CatalogRepository,
	private val schedulers: SchedulersWrapper
) : ArticlesGateway {

	/**
	 * Converts each brand to a SportType, drops brands the converter cannot map, keeps only those
	 * allowed for ARTICLE content in the device's default locale, and puts NUTRITION first; the
	 * page metadata comes from the brand response.
	 */
	override fun getSportIds(page: Int): Single<DCPagination<SportType>> {
		logger.info("START: getSportIds($page)")
		return i.a(articlesManager.getBrands(), featureConfig.categories(ContentType.ARTICLE, Locale.getDefault()))
			.subscribeOn(schedulers.io)
			.observeOn(schedulers.main)
			.L { (brandContainer, allowedSports) ->
				val sportIds = brandContainer.data
					.mapNotNull(BrandConverter::toSportType)
					.filter(allowedSports::contains)
					.sortedWith(NutritionFirstComparator())
				toPage(brandContainer.meta, sportIds)
			}
	}

	/**
	 * The withCoach flag decides whether coach data is fetched in addition to review stats. Either
	 * way the article response's meta becomes the page.
	 */
	override fun fetchAdvicePage(key: AdviceKey, page: Int, withCoach: Boolean): Single<DCPagination<Advice>> {
		logger.info("START: getAdvices($key, $page)")
		return articlesManager.getArticlesForCategory(key.categoryId, page = page)
			.subscribeOn(schedulers.io)
			.observeOn(schedulers.main)
			.C { articles ->
				val locale = key.locale
				if (withCoach) mergeWithReviewsAndCoachesFor(articles.data, locale).L { toPage(articles.meta, it) }
				else mergeWithReviewsOnly(articles.data, locale).L { toPage(articles.meta, it) }
			}
	}

	/**
	 * Every page for the given ids is gathered before merging, and the result never includes coach
	 * data.
	 */
	override fun getAdvice(adviceIds: List<String>, locale: Locale): Single<List<Advice>> {
		logger.info("START: getAdvices(${adviceIds.joinToString(",")}, $locale)")
		return loadPaginated("getAdvices: ") { page ->
			articlesManager.getArticlesForIds(*adviceIds.toTypedArray(), page = page)
				.L { it.meta to it.data }
		}
			.subscribeOn(schedulers.io)
			.observeOn(schedulers.main)
			.C { articles -> selectAdviceMerge(articles.data, locale, withCoach = false) }
	}

	/**
	 * Requests a single uid on the first page and returns the first merged advice, so the merge
	 * must produce at least one item for the result to succeed.
	 */
	override fun getAdviceByUid(adviceUid: String, locale: Locale, withCoach: Boolean): Single<Advice> {
		logger.info("START: getAdviceByUid($adviceUid, $locale)")
		return articlesManager.getArticlesForIds(adviceUid, page = DCPagination.FIRST_PAGE)
			.subscribeOn(schedulers.io)
			.observeOn(schedulers.main)
			// Reads the contents of each article without changing the emitted response
			.x { container -> container.data.map(Article::contents) }
			.C { articles -> selectAdviceMerge(articles.data, locale, withCoach).L { it.first() } }
	}

	override fun getAdvicePreviewsByTags(tags: List<AdviceTag>, locale: Locale): Single<List<AdvicePreview>> {
		logger.info("START: getAdvicePreviewsByTags(${tags.joinToString(",")}, $locale")
		return articlesManager.getArticlesByTags(tags.map(AdviceTag::value), locale)
			.subscribeOn(schedulers.io)
			.observeOn(schedulers.main)
			.L { response ->
				response.data.map { ArticleConverter.convert(it) }
			}
	}

	/**
	 * Building the resources inside fromCallable keeps that work lazy until subscription. Only the
	 * locale's language code is sent to loadResources.
	 */
	override fun fetchCategoriesByModelIds(modelIds: List<Pair<ContentType, String>>, locale: Locale): Single<Map<String, List<AdvicePreview>>> {
		return Single.fromCallable { modelIds.map { (type, id) -> asResource(type, id) } }
			.flatMap { resources -> coachingManager.loadResources(resources, locale.language).subscribeOn(schedulers.io) }
			.observeOn(schedulers.main)
			.L { response -> ArticleConverter.convert(response) }
	}

	override fun getArticlesUidsForBrand(key: SportKey, page: Int): Single<List<String>> {
		logger.info("START: getArticlesUidsForBrand($key, $page)")
		return brandForSportId(key.sportId)
			.C { brand -> articlesManager.getArticlesUidsForBrand(brand.id, key.locale).subscribeOn(schedulers.io) }
			.observeOn(schedulers.main)
			.L { response -> response.data }
	}

	override fun getCategories(key: SportKey, page: Int): Single<DCPagination<ArticleLink>> {
		logger.info("START: getCategories($key, $page)")
		return brandForSportId(key.sportId)
			.C { brand -> articlesManager.getCategories(brand.id, key.locale).subscribeOn(schedulers.io) }
			.observeOn(schedulers.main)
			.L { response ->
				val articleLinks = response.data.map { CategoryConverter.convert(key, it) }
				toPage(response.meta, articleLinks)
			}
	}

	/**
	 * Fails with an exception naming the sport id when the converter still finds no brand.
	 */
	private fun brandForSportIdError(sportId: Int): Single<ArticleBrand> {
		return BrandConverter.findBrandBySportId(sportId)
			.nonNullOrError("Unknown sportId $sportId. No matching brands found")
	}

	// Loads the sport ids first, then looks the brand up again
	private fun brandsForSportId(sportId: Int): Single<ArticleBrand> {
		return getSportIds(DCPagination.FIRST_PAGE).J()
			.i(Single.defer { brandForSportIdError(sportId) })
	}

	/**
	 * The defer wrapper means the brand lookup runs at subscription time on the async scheduler,
	 * not when this method is called.
	 */
	private fun brandForSportId(sportId: Int): Single<ArticleBrand> {
		return Single.defer { fallbackBrand(sportId) }
			.subscribeOn(schedulers.async)
	}

	/**
	 * A brand the converter already knows is returned directly. Otherwise the sport ids are loaded
	 * before the lookup is retried.
	 */
	private fun fallbackBrand(sportId: Int): Single<ArticleBrand> {
		var canBePresent = BrandConverter.findBrandBySportId(sportId)
		if (canBePresent != null) return canBePresent.toSingle()
		return brandsForSportId(sportId)
	}

	/**
	 * The empty check is needed because sportBrandFor calls first(), which throws on an empty
	 * list. Review stats and coaches are requested separately and joined by zip.
	 */
	private fun mergeWithReviewsAndCoachesFor(articles: List<Article>, locale: Locale): Single<List<Advice>> {
		if (articles.isEmpty()) return Single.just(emptyList())
		return Single.fromCallable { sportBrandFor(articles, locale) }
			.flatMap { listSportBrand ->
				val reviews = reviewGateway.getReviewStats(ContentType.ARTICLE, articles.map { it.uid })
					.V(emptyMap())
				val coaches = coachGateway.loadCoaches(listSportBrand, articles.map(Article::coachId))
					.V(emptyMap())
				Single.zip(reviews, coaches, AdviceZipper(articles, this, locale))
			}
	}

	/**
	 * The sport item is derived only from the first article's brand, so every article in the batch
	 * is treated as belonging to that sport.
	 */
	private fun sportBrandFor(articles: List<Article>, locale: Locale): SportItemFactory {
		return SportItemFactory.create(SportType.matchesKey(articles.first().brand), locale)
	}

	/**
	 * Empty input returns at once without a review request. Each article gets a theme key, and its
	 * stats are looked up by uid, which gives null when missing.
	 */
	private fun mergeWithReviewsOnly(articles: List<Article>, locale: Locale): Single<List<Advice>> {
		if (articles.isEmpty()) return Single.just(emptyList())
		return reviewGateway.getReviewStats(ContentType.ARTICLE, articles.map { it.uid })
			.V(emptyMap())
			.L { reviews ->
				articles.map { ArticleConverter.convertAdvice(themeKeyFor(it, locale), it, reviews[it.uid]) }
			}
	}

	private fun selectAdviceMerge(articles: List<Article>, locale: Locale, withCoach: Boolean): Single<List<Advice>> {
		return if (withCoach) mergeWithReviewsAndCoachesFor(articles, locale) else mergeWithReviewsOnly(articles, locale)
	}

	private fun asResource(type: ContentType, modelId: String): Resource {
		return when (type) {
			ContentType.ARTICLE -> Resource.Article(modelId)
			ContentType.SIMPLE_SESSION -> Resource.SimpleSession(modelId)
			ContentType.PROGRAM -> Resource.Program(modelId)
			ContentType.PROGRAM_SESSION -> Resource.ProgramSession(modelId)
		}
	}

	/**
	 * A non-null receiver becomes a successful Single; a null receiver becomes an error carrying
	 * the message.
	 */
	private fun <T> T?.nonNullOrError(message: String): Single<T> {
		return this?.let { Single.just(it) } ?: Single.error(Exception(message))
	}

	/**
	 * A null nextPage is mapped to LAST_PAGE, so callers can treat that value as the end of
	 * paging.
	 */
	private fun <T> toPage(meta: Meta, data: List<T>): DCPagination<T> =
		DCPagination<T>(meta.totalItems, meta.nextPage ?: DCPagination.LAST_PAGE, data)

	private fun themeKeyFor(article: Article, locale: Locale): AdviceKey {
		return AdviceKey.themeKey(article.categoryId, locale)
	}

	/**
	 * compareValues orders false before true. If o1 is NUTRITION and o2 is not,
	 * compareValues(false, true) is negative, so NUTRITION sorts first. Any two non-NUTRITION
	 * types compare equal, and because sortedWith is stable they keep their incoming order.
	 */
	private class NutritionFirstComparator : Comparator<SportType> {
		override fun compare(o1: SportType, o2: SportType): Int {
			return compareValues(o2 == SportType.NUTRITION, o1 == SportType.NUTRITION)
		}
	}

	/**
	 * Holds the articles and the gateway so the zipped reviews and coaches can be turned into
	 * advice in the same order as the articles.
	 */
	private class AdviceZipper(
		private val articles: List<Article>,
		private val gateway: ArticleAdviceGateway,
		private val locale: Locale
	) : BiFunction<Map<String, DCReviewStats>, Map<String, CoachResponse>, List<Advice>> {

		/**
		 * Reviews are keyed by article uid and coaches by coachId; an absent entry reaches the
		 * converter as null.
		 */
		override fun apply(reviews: Map<String, DCReviewStats>, coaches: Map<String, CoachResponse>): List<Advice> {
			return articles.map { ArticleConverter.convertAdvice(gateway.themeKeyFor(it, locale), it, reviews[it.uid], coaches[it.coachId]) }
		}
	}

	companion object {
		/**
		 * Lives in the companion object, so every instance shares a single logger that is created
		 * on first use.
		 */
		private val logger by lazyLogger("Articles")
	}
}
