/*
 * Loads coaching catalog content and review statistics for the UI as reactive types. Catalog calls
 * go to ModelRepository with the locale from LanguageSettings, and paged calls ask for 10 items.
 * Each catalog call attaches a private handler that logs through ErrorHandlingHelper with the
 * method name and arguments, and passes the async and main schedulers from SchedulersWrapper into
 * the chain. Brands are limited to the sports that CatalogRepository allows for the session kind.
 * Review statistics are fetched by ReviewGateway, written into ReviewStatsKeeper, and read back
 * from ReviewStatsPublisher as maps keyed by id.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.SessionKind;
import com.torrodex.coach.articles.availability.SportType;
import com.torrodex.coach.articles.catalog5.CatalogSnapshotContainer;
import com.torrodex.coach.articles.coaching2.BrandEntry;
import com.torrodex.coach.articles.common.OptionalValue;
import com.torrodex.coach.articles.contenttypes.ContentType;
import com.torrodex.coach.articles.contract.CatalogRepository;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.ModelRepository;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.articles.program.WorkoutNode;
import com.torrodex.coach.articles.reviewkeys.ReviewKey;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.data.review.ReviewGateway;
import com.torrodex.coach.domain.review.ReviewStatsKeeper;
import com.torrodex.coach.domain.review.ReviewStatsPublisher;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.session3.ArticleItem;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CoachingInteractor implements com.torrodex.coach.articles.contracts.CoachingInteractor {

	private final ModelRepository coachingService;
	private final ReviewGateway reviewService;
	private final ReviewStatsKeeper brandService;
	private final ReviewStatsPublisher statsService;
	private final SchedulersWrapper cache;
	private final ErrorHandlingHelper logger;
	private final CatalogRepository programService;
	private final LanguageSettings goalCache;

	public CoachingInteractor(ModelRepository coachingService, ReviewGateway reviewService,
	                          ReviewStatsKeeper brandService,
	                          ReviewStatsPublisher statsService, SchedulersWrapper cache, ErrorClassifierApi logger, LanguageSettings goalCache, CatalogRepository programService) {
		this.coachingService = coachingService;
		this.reviewService = reviewService;
		this.brandService = brandService;
		this.statsService = statsService;
		this.programService = programService;
		this.cache = cache;
		// The tag "CoachingInteractor" prefixes errors from every handler below. Field names do
		// not follow their types: cache holds the SchedulersWrapper and goalCache holds the
		// LanguageSettings.
		this.logger = new ErrorHandlingHelper("CoachingInteractor", logger);
		this.goalCache = goalCache;
	}

	/**
	 * Compares with ==, so the entry's sport must be the very same SportType instance.
	 */
	private static Boolean isSameBrand(BrandEntry it, SportType sport) throws Exception {
		return sport == it.getSport();
	}

	private static Boolean containsBrand(List<SportType> allowed, BrandEntry it) throws Exception {
		return LambdaUtils.find(allowed, sport -> isSameBrand(it, sport)) != null;
	}

	/**
	 * Keeps each BrandEntry whose sport appears in allowed. For example, entries with sports A and
	 * B and allowed [A] leave only the A entry.
	 */
	private static List<BrandEntry> filterBrands(List<BrandEntry> raw, List<SportType> allowed) throws Exception {
		return LambdaUtils.filter(raw, it -> containsBrand(allowed, it));
	}

	/**
	 * Each of these error helpers forwards the failure to ErrorHandlingHelper with the public
	 * method name and its arguments as a format string, so a log shows which request failed.
	 */
	private SingleSource<List<BrandEntry>> brandsError(Throwable throwable) throws Exception {
		return logger.handleSingleError(throwable, "getBrands()");
	}

	private SingleSource<List<WorkoutNode>> programGoalsError(SportType sport, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getProgramGoals(%d)", sport);
	}

	private SingleSource<CatalogSnapshotContainer> programSnapshotsError(SportType sport, Integer programsId, int position, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getProgramSnapshots(%d, %d, %d)", sport, programsId, position);
	}

	private SingleSource<CatalogSnapshotContainer> programBrandSnapshotsError(SportType it, int position, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getProgramBrandSnapshots(%d, %d)", it, position);
	}

	private SingleSource<List<ArticleItem>> simpleGoalsError(SportType sport, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getSimpleSessionGoals(%d)", sport);
	}

	private SingleSource<CatalogSnapshotContainer> simpleSnapshotsError(SportType sport, Integer trainingPlanId, int position, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getSimpleSessionSnapshots(%d, %d, %d)", sport, trainingPlanId, position);
	}

	private SingleSource<CatalogSnapshotContainer> simpleBrandSnapshotsError(SportType it, int position, Throwable error) throws Exception {
		return logger.handleSingleError(error, "getSimpleSessionBrandSnapshots(%d, %d)", it, position);
	}

	private static ReviewKey reviewKey(ContentType type, String key) throws Exception {
		return ReviewKey.of(type, key);
	}

	/**
	 * Pairs keys and responses by position, so response must be at least as long as keys, and any
	 * extra responses are ignored. A repeated id keeps the later value. Example: keys with ids a
	 * and b and responses x and y give {a=x.getValue(), b=y.getValue()}.
	 */
	private static Map<String, DCReviewStats> zipReviewStats(List<ReviewKey> keys, List<OptionalValue<DCReviewStats>> response) throws Exception {
		final Map<String, DCReviewStats> result = new HashMap<>();

		for (int i = 0; i < keys.size(); i++) {
			result.put(keys.get(i).id, response.get(i).getValue());
		}

		return result;
	}

	private org.reactivestreams.Publisher<Map<String, DCReviewStats>> reviewStatsError(ContentType articleType,
	                                                             List<String> keys, Throwable throwable) throws Exception {
		return logger.handleFlowableError(throwable, "observeReviewStats(%s, %s)", articleType, keys);
	}

	/**
	 * Every requested key is written, including keys absent from the loaded map, which then store
	 * whatever the map's get returns for them.
	 */
	private void storeReviewStat(ContentType source, Map<String, DCReviewStats> map, String key) throws Exception {
		brandService.putStats(ReviewKey.of(source, key), map.get(key));
	}

	private void storeReviewStats(List<String> keys, ContentType source, Map<String, DCReviewStats> loaded) throws Exception {
		LambdaUtils.forEach(keys, it -> storeReviewStat(source, loaded, it));
	}

	private void clearReviewStat(ContentType source, String key) throws Exception {
		brandService.putStats(ReviewKey.of(source, key), null);
	}

	/**
	 * Writes null stats for every requested key and never inspects the throwable.
	 */
	private void clearReviewStats(List<String> reviews, ContentType source, Throwable throwable) throws Exception {
		LambdaUtils.forEach(reviews, it -> clearReviewStat(source, it));
	}

	private CompletableSource reviewsStatsError(Throwable throwable) throws Exception {
		return logger.handleCompletableError(throwable, "getReviewsStats()");
	}

	/**
	 * Only SIMPLE_SESSION and PROGRAM_SESSION map to a catalog. Any other kind throws
	 * IllegalArgumentException at once, while the chain is being built, so getBrands throws to its
	 * caller instead of going through brandsError.
	 */
	private Single<List<SportType>> getBrandsForType(SessionKind type, Locale language) {
		switch (type) {
			case SIMPLE_SESSION:
				return programService.loadCatalog(ContentType.SIMPLE_SESSION, language);
			case PROGRAM_SESSION:
				return programService.loadCatalog(ContentType.PROGRAM, language);
			default:
				throw new IllegalArgumentException("there are no brands for " + type);
		}
	}

	@Override
	public Single<CatalogSnapshotContainer> getSimpleSessionSnapshots(SportType sport, Integer programPlanId, int page) {
		// A null or negative plan id means no plan, and models for the whole sport are fetched.
		// Example: programPlanId -1 with page 2 calls getBrandModels(sport, locale, 2, 10), while
		// programPlanId 5 calls getGoalModels(sport, 5, locale, 2, 10).
		if (programPlanId == null || programPlanId < 0) {
			return coachingService
					.getBrandModels(sport, goalCache.getLocale(), page, 10)
					.T(error -> simpleBrandSnapshotsError(sport, page, error))
					.b0(cache.getAsync())
					.R(cache.getMain());
		} else {
			return coachingService
					.getGoalModels(sport, programPlanId, goalCache.getLocale(), page, 10)
					.T(throwable -> simpleSnapshotsError(sport, programPlanId, page, throwable))
					.b0(cache.getAsync())
					.R(cache.getMain());
		}
	}

	@Override
	public Single<List<BrandEntry>> getBrands(SessionKind type) {
		// The model types and the allowed sports from getBrandsForType are combined by
		// filterBrands, so only brands whose sport the catalog allows come back.
		return coachingService
				.getModelTypes(goalCache.getLocale())
				.u0(getBrandsForType(type, goalCache.getLocale()), CoachingInteractor::filterBrands)
				.T(this::brandsError)
				.b0(cache.getAsync())
				.R(cache.getMain());
	}

	@Override
	public Flowable<Map<String, DCReviewStats>> getReviewStats(ContentType articleType,
	                                                           List<String> keys) {
		// Keys are turned into ReviewKeys once, and the same list is used both to observe and to
		// zip the results, which keeps positions aligned.
		final List<ReviewKey> casted = LambdaUtils.map(keys, it -> reviewKey(articleType, it));
		return statsService.observeStatsFor(casted)
				.A0(it -> zipReviewStats(casted, it))
				.K0(it -> reviewStatsError(articleType, keys, it));
	}

	@Override
	public Single<List<WorkoutNode>> getProgramGoals(SportType sport) {
		return coachingService
				.getBrandFeatures(sport, goalCache.getLocale())
				.T(throwable -> programGoalsError(sport, throwable))
				.b0(cache.getAsync())
				.R(cache.getMain());
	}

	@Override
	public Single<CatalogSnapshotContainer> getProgramSnapshots(SportType sport, Integer programsId, int page) {
		// Same split as getSimpleSessionSnapshots: a null or negative programsId searches models
		// for the sport, otherwise one page of 10 is fetched for that program id.
		if (programsId == null || programsId < 0) {
			return coachingService
					.searchBrandModels(sport, goalCache.getLocale(), page, 10)
					.T(throwable -> programBrandSnapshotsError(sport, page, throwable))
					.b0(cache.getAsync())
					.R(cache.getMain());
		} else {
			return coachingService
					.getGoalModelsPage(sport, programsId, goalCache.getLocale(), page, 10)
					.T(throwable -> programSnapshotsError(sport, programsId, page, throwable))
					.b0(cache.getAsync())
					.R(cache.getMain());
		}
	}

	@Override
	public Completable saveReviewStats(ContentType type, List<String> reviews) {
		// storeReviewStats and clearReviewStats both touch exactly the requested keys, so the
		// keeper gets either loaded values or nulls for the same set.
		return reviewService.getStatsForResources(type, reviews)
				.x(loaded -> storeReviewStats(reviews, type, loaded))
				.u(throwable -> clearReviewStats(reviews, type, throwable))
				.J()
				.N(this::reviewsStatsError);
	}

	@Override
	public Single<List<ArticleItem>> getSimpleSessionGoals(SportType sport) {
		// Products come from getBrandProducts for the sport and locale, and failures are logged
		// through simpleGoalsError with the sport.
		return coachingService
				.getBrandProducts(sport, goalCache.getLocale())
				.F(Observable::t0)
				.t1()
				.T(throwable -> simpleGoalsError(sport, throwable))
				.b0(cache.getAsync())
				.R(cache.getMain());
	}
}
