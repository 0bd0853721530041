/*
 * Loads article sports, categories and advices for the current app language and exposes them as Rx
 * streams. Request methods fetch pages from ArticlesGatewayApi into the keepers, and can clear a
 * key's stored content first. Observe methods read the matching publishers. Each content key pairs
 * a brand, theme or model id with the locale from AppLanguageInteractor, so after a language
 * change the same call addresses different stored data. Every public chain except
 * getArticleUidsForSport routes its errors through a single ErrorHandlingHelper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.articles.ArticleAdvicesKeeper;
import com.torrodex.coach.domain.articles.ArticleAdvicesPublisher;
import com.torrodex.coach.domain.articles.ArticlesKeeper;
import com.torrodex.coach.domain.articles.ArticlesPublisher;
import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.common.DCPaginationResponse;
import com.torrodex.coach.domain.entities.articles.DCAdvice;
import com.torrodex.coach.domain.entities.articles.DCArticleCategory;
import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.coaching.program.ProgramSession;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSession;
import com.torrodex.coach.domain.entities.key.AdviceKey;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticlesInteractor
{
	private static final String TAG = ArticlesInteractor.class.getSimpleName();
	private static final Logger log = LoggerFactory.getLogger(TAG);

	private final ArticlesGatewayApi articlesGateway;
	private final ArticlesPublisher articlesPublisher;
	private final ArticlesKeeper    articlesKeeper;

	private final ArticleAdvicesPublisher advicesPublisher;
	private final ArticleAdvicesKeeper    advicesKeeper;

	private final ErrorHandlingHelper errorHandling;
	private final AppLanguageInteractor appLanguageProvider;

	@Inject
	public ArticlesInteractor(ArticlesGatewayApi articlesGateway,
									  ArticlesPublisher articlesPublisher,
									  ArticlesKeeper articlesKeeper,
									  ArticleAdvicesPublisher advicesPublisher,
									  ArticleAdvicesKeeper advicesKeeper,
									  ErrorClassifierApi errorClassifier,
									  AppLanguageInteractor appLanguageProvider)
	{
		this.articlesGateway   = articlesGateway;
		this.articlesPublisher = articlesPublisher;
		this.articlesKeeper    = articlesKeeper;

		this.advicesPublisher = advicesPublisher;
		this.advicesKeeper    = advicesKeeper;

		// The helper is built here from the injected classifier and tagged with the class's simple
		// name.
		this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
		this.appLanguageProvider = appLanguageProvider;
	}


	public Flowable<Pair<DCPaginationResponse<DCBrand>, DCPaginationResponse<DCArticleCategory>>> observeSports() {

		// The category half of this pair always uses the fixed article brand constant, not a sport
		// chosen by the caller.
		SportKey sportKey = SportKey.fromBrand(DCBrand.DECATHLON_COACH_ARTICLE, appLanguageProvider.getLocale());

		// zip emits only after both sources have emitted and pairs their items by position. If one
		// publisher emits more often, its extra items wait for the other, and the combined stream
		// ends when either source completes.
		return Flowable.zip(
				articlesPublisher.observeArticleSports(),
				articlesPublisher.observeArticleCategories(sportKey),
				Pair::new
		                  )
		               .onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeSports()"));
	}

	public Flowable<DCPaginationResponse<DCArticleCategory>> observeCategories(DCBrand sportBrand) {

		SportKey sportKey = SportKey.fromBrand(sportBrand, appLanguageProvider.getLocale());
		return articlesPublisher.observeArticleCategories(sportKey)
		                        .onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeCategories(%d)", sportBrand));
	}

	public Flowable<DCPaginationResponse<DCAdvice>> observeThemedAdvices(String themeId) {

		AdviceKey adviceKey = AdviceKey.themeKey(themeId, appLanguageProvider.getLocale());
		return advicesPublisher.observeBy(adviceKey)
		                       .onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "observeThemedAdvices(%s)", themeId));
	}

	public Completable requestNextThemedAdvicesPage(String themeId, boolean needClearContentFirst) {

		AdviceKey contentKey = AdviceKey.themeKey(themeId, appLanguageProvider.getLocale());
		// andThen subscribes to the page load only after the optional clear step completes.
		// loadNextPageIfPresented receives a function from page to gateway request, not a finished
		// result.
		return RxUtils.runIf(needClearContentFirst, () -> advicesKeeper.clearData(contentKey))
		                  .andThen(advicesKeeper.loadNextPageIfPresented(contentKey, page -> articlesGateway.getAdvices(contentKey, page)))
		                  .onErrorResumeNext((Throwable e) -> errorHandling.resumeCompletable(e, "requestNextThemedAdvicesPage( %s, %b)", themeId, needClearContentFirst));
	}

	public Flowable<List<DCAdvice>> observeSessionAdvices(SimpleSession session, List<String> adviceIdList)
	{
		// Session advices are keyed by the session's model id plus locale, so sessions that share
		// a model id read and write the same entry.
		return getAdvicesByIds(AdviceKey.otherKey(session.getSessionModelId(), appLanguageProvider.getLocale()), adviceIdList);
	}

	public Flowable<List<DCAdvice>> observeProgramAdvices(ProgramSession session, List<String> adviceIdList)
	{
		return getAdvicesByIds(AdviceKey.otherKey(session.getProgramId(), appLanguageProvider.getLocale()), adviceIdList);
	}

	public Flowable<List<DCAdvice>> observeProgramAdvices(Program program, List<String> adviceIdList)
	{
		return getAdvicesByIds(AdviceKey.otherKey(program.getModelId(), appLanguageProvider.getLocale()), adviceIdList);
	}

	public Flowable<List<DCAdvice>> observeIrregularAdvices(List<String> adviceIds)
	{
			// With no single owning id, the requested ids are joined in order to form the key id.
			// For ids "a1" and "b2" the id is "a1b2", so the same ids in another order give a
			// different key.
			return getAdvicesByIds(AdviceKey.otherKey(LambdaUtils.reduce("", adviceIds, String::concat), appLanguageProvider.getLocale()), adviceIds);
	}

	private Flowable<List<DCAdvice>> getAdvicesByIds(AdviceKey contentKey, List<String> adviceIds)
	{
		// Duplicate ids are removed before the request. The fetched page is added to advicesKeeper
		// under contentKey, and only then does the chain switch to observing the publisher for
		// that key, so the emitted lists come from the keeper's data and not from the raw
		// response.
		return articlesGateway.getAdvices(LambdaUtils.distinct(adviceIds), contentKey.getLocale())
		                  .doOnSuccess(page -> advicesKeeper.addPage(contentKey, page))
		                  .flatMapPublisher(pgn -> advicesPublisher.observeBy(contentKey))
		                  .map(DCPaginationResponse::getData)
		                  .onErrorResumeNext((Throwable e) -> errorHandling.resumeFlowable(e, "getAdvicesByIds(%s, %s)", contentKey, adviceIds));
	}

	public Single<DCAdvice> findAdviceByUid(String uid)
	{
		// Cached advices with a matching uid are checked first, and only an entry whose key has a
		// non-empty category id is accepted. If none qualifies, the Maybe is empty and
		// switchIfEmpty falls through to a single gateway request for the current locale.
		return advicesKeeper.findBy(advice -> advice.uid.contentEquals(uid))
		                    .flatMap(adviceKeyList -> {

			                    Pair<AdviceKey, DCAdvice> pair = LambdaUtils.find(adviceKeyList, adviceKeyStringPair -> !adviceKeyStringPair.first.getCategoryId().isEmpty());

			                    if (pair == null) return Maybe.empty();
			                    else return Maybe.just(pair.second);
		                    })

		                    .switchIfEmpty(articlesGateway.getAdviceByUid(uid, appLanguageProvider.getLocale()))
		                    .onErrorResumeNext((Throwable e) -> {
			                    // A NoSuchElementException becomes a RESOURCE_NOT_FOUND info error
			                    // naming the uid. Any other error takes the general resumeSingle
			                    // path.
			                    if (e instanceof NoSuchElementException)
			                    {
				                    return errorHandling.info(e, ErrorInfoSource.RESOURCE_NOT_FOUND, "Advice(uid: %s) not found", uid)
				                                        .toSingle();
			                    }
			                    return errorHandling.resumeSingle(e, "findAdviceByUid(%s)", uid);
		                    });
	}

	public Completable requestNextArticlesPage(boolean needClearContentFirst)
	{
		// The steps run in order: the optional clear of sports, the next sport page, then the next
		// category page for the fixed article brand with the same clear flag. A refresh therefore
		// clears and reloads those categories as well.
		return RxUtils.runIf(needClearContentFirst, articlesKeeper::clearSport)
		                   .andThen(articlesKeeper.loadNextSportPage(articlesGateway::getSportIds))
		                   .andThen(requestNextArticlesCategoryPage(DCBrand.DECATHLON_COACH_ARTICLE, needClearContentFirst))
		                   .onErrorResumeNext((Throwable e) -> errorHandling.resumeCompletable(e, "requestNextArticlesPage(%b)", needClearContentFirst));
	}

	public Completable requestNextArticlesCategoryPage(DCBrand sportBrand, boolean needClearContentFirst)
	{
		SportKey contentKey = SportKey.fromBrand(sportBrand, appLanguageProvider.getLocale());

		return RxUtils.runIf(needClearContentFirst, () -> articlesKeeper.clearCategory(contentKey))
		                  .andThen(articlesKeeper.loadNextCategoryPage(contentKey, nextPage -> articlesGateway.getCategories(contentKey, nextPage)))
		                  .onErrorResumeNext((Throwable e) -> errorHandling.resumeCompletable(e, "requestNextArticlesCategoryPage(%d, %b)", sportBrand, needClearContentFirst));
	}

	public Single<List<String>> getArticleUidsForSport(DCBrand brand)
	{
		SportKey contentKey = SportKey.fromBrand(brand, appLanguageProvider.getLocale());

		// This always asks for page 1 and, unlike the other public methods, passes gateway errors
		// to the subscriber unchanged.
		return articlesGateway.getArticlesUidsForBrand(contentKey, 1);
	}
}
