/*
 * Builds the ADVICES section of the personalized content. collectData asks sportsHelper for the
 * user's top sports. With none it uses welcome-tagged articles; otherwise it takes articles from
 * programs underway and, if there are fewer than five, tops them up with articles for the
 * supported top and favourite sport brands. The list is converted to content previews and triggers
 * a background review-stats request. invalidatesWith links the cached section to the top-sports,
 * favourite-sports and underway-program cache entries that collectData reads.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.articles.DCArticleBrand;
import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.articles.DCAdvicePreview;
import com.torrodex.coach.domain.entities.base.DCAdviceBasic;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentExtended;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedContentConverter;
import com.torrodex.coach.domain.personalized.common.cache.SupportSectionCacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.RecursiveHelper;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.LocalDate;

@SuppressWarnings("WeakerAccess")
public class ProAdviceEntry extends SupportSectionCacheEntry {
  private static final List<ArticlesGatewayApi.Tag> WELCOME_TAGS = Arrays.asList(ArticlesGatewayApi.Tag.WELCOME, ArticlesGatewayApi.Tag.ANDROID);
  /**
   * Shared empty result for every fallback; Collections.emptyList is immutable, so callers must
   * not add to it.
   */
  private static final List<DCAdviceBasic> NO_ARTICLES = Collections.emptyList();

  /**
   * Limit handed to recursiveHelper.fetch when gathering articles over all sport brands.
   */
  private static final int MAX_MULTIPLE_SPORT_SIZE = 15;
  /**
   * Cap applied with trimRandom to each brand's articles and to the merged ongoing-program
   * articles.
   */
  private static final int MAX_SINGLE_SPORT_CHUNK_SIZE = 5;
  /**
   * Final carousel size, and the threshold at which ongoing articles alone are enough and no sport
   * fetch is made.
   */
  private static final int MAX_TOTAL_SIZE = 5;

  private final ArticlesGatewayApi articlesGateway;
  private final ProgramGatewayApi programStorage;
  private final CoachingProvider coachingProvider;
  private final AppLanguageInteractor languageProvider;

  private final ProgramsUnderwayEntry underwayEntry;
  private final UserFavoriteInfoEntry favoriteInfoEntry;
  private final UserTopInfoEntry topSportEntry;

  private final SportsEntryHelper sportsHelper;
  /**
   * Given fetchSportArticles as the per-brand fetch and a supplier of NO_ARTICLES, with work on
   * workerThread.
   */
  private final RecursiveHelper<DCArticleBrand, DCAdviceBasic> recursiveHelper;

  @Inject
  public ProAdviceEntry(final ArticlesGatewayApi articlesGateway,
                        final AppLanguageInteractor languageProvider,
                        final ProgramGatewayApi programStorage,
                        final CoachingProvider coachingProvider,
                        final UserFavoriteInfoEntry favoriteInfoEntry,
                        final UserTopInfoEntry topSportEntry,
                        final ProgramsUnderwayEntry underwayEntry,
                        final PersonalizedCacheGatewayApi personalizedCacheGateway,
                        final FeatureConfigurationGatewayApi featureConfigurationGateway,
                        final SchedulersWrapper schedulers) {
    super(DCPersonalizedSection.ADVICES, personalizedCacheGateway, schedulers);
    this.languageProvider = languageProvider;
    this.articlesGateway = articlesGateway;
    this.programStorage = programStorage;
    this.coachingProvider = coachingProvider;
    this.underwayEntry = underwayEntry;
    this.favoriteInfoEntry = favoriteInfoEntry;
    this.topSportEntry = topSportEntry;
    // workerThread is inherited and already set here because super runs first; both helpers share
    // the same cache gateway and thread.
    this.sportsHelper = new SportsEntryHelper(
        personalizedCacheGateway, featureConfigurationGateway, languageProvider, workerThread);
    this.recursiveHelper = new RecursiveHelper<>(this::fetchSportArticles, () -> Single.just(NO_ARTICLES), workerThread);
  }

  /**
   * Any change to these three cache entries invalidates this section, because collectData depends
   * on top sports, favourite sports and underway programs.
   */
  @Override
  public List<DC24CacheEntry> invalidatesWith() {
    return Arrays.asList(
        DC24CacheEntry.USER_TOP_SPORTS,
        DC24CacheEntry.USER_FAVORITE_SPORTS,
        DC24CacheEntry.PROGRAM_UNDERWAY
    );
  }

  @SuppressWarnings("WeakerAccess")
  @Override
  protected Single<List<DCPersonalizedContentPreview>> collectData() {
    // An empty top-sports list selects welcome articles instead of the ongoing and sport mix; both
    // branches then share the same conversion and rating step.
    return sportsHelper.processSportEntries(topSportEntry)
        .flatMap(sports -> sports.isEmpty() ? fetchWelcomeArticles() : fetchOngoingAndSportArticles())
        .map(PersonalizedContentConverter::mapAdvices)
        .doOnSuccess(this::triggerAdviceRatingLoading);
  }

  private Single<List<DCAdviceBasic>> fetchOngoingAndSportArticles() {
    // fetch ongoing program articles
    return fetchOngoingProgramsArticles()
        .flatMap(ongoingArticles -> {
          // Ongoing articles are already trimmed to at most five, so this only holds at exactly
          // five. For example, 3 ongoing articles trigger a sport fetch that can fill the
          // remaining 2 slots.
          if (ongoingArticles.size() >= MAX_TOTAL_SIZE) {
            log.debug("There is enough ongoing articles to complete carousel");
            return Single.just(Pair.of(ongoingArticles, NO_ARTICLES));
          }
          log.debug("Found {} ongoing articles, try to complete them with sport articles", ongoingArticles.size());
          return fetchTopSportsArticles()
              .map(sportArticles -> Pair.of(ongoingArticles, sportArticles));
        })
        // ongoing articles first, then shuffled sport articles not already present, up to the total size
        .map(pair -> composeArticlesWithPriority(pair.first, pair.second));
  }

  private Single<List<DCAdviceBasic>> fetchWelcomeArticles() {
    return articlesGateway.getAdvicesByTags(WELCOME_TAGS, languageProvider.getLocale(), false)
        .compose(RxUtils.cast(DCAdviceBasic.class));
  }

  private Single<List<DCAdviceBasic>> fetchTopSportsArticles() {
    // Unsupported brands are dropped before any article request. Duplicates across brands are
    // removed afterwards, and any error in the chain yields an empty list so ongoing articles can
    // still be shown.
    return sportsHelper.processCoachingSportEntries(true, false, DCResourceType.ARTICLE, topSportEntry, favoriteInfoEntry)
        .flatMap(articlesGateway::filterSupportedBrands)
        .doOnSuccess(brands -> {
          List<String> status = LambdaUtils.map(brands, DCArticleBrand::getUid);
          log.debug("Fetch articles for {}", LambdaUtils.printIterable(status));
        })
        .flatMap(brands -> recursiveHelper.fetch(brands, MAX_MULTIPLE_SPORT_SIZE))
        .map(LambdaUtils::distinct)
        .onErrorReturnItem(NO_ARTICLES);
  }

  private Single<List<DCAdviceBasic>> fetchOngoingProgramsArticles() {
    // Errors from the underway entry or from program lookups fall back to NO_ARTICLES, so the
    // sport branch can still fill the carousel.
    return underwayEntry.observeCurrent()
        .map(CacheResult::getResult)
        .flatMap(this::fetchArticlesFromPrograms)
        .onErrorReturnItem(NO_ARTICLES);
  }

  /**
   * Per-brand fetch given to recursiveHelper in the constructor.
   */
  private Single<List<DCAdviceBasic>> fetchSportArticles(final DCArticleBrand brand) {
    // Uses the app-language locale, as welcome articles do.
    // The result is trimmed with trimRandom to MAX_SINGLE_SPORT_CHUNK_SIZE.
    return articlesGateway.getAdvicesForAdviceBrand(brand, languageProvider.getLocale(), 1, false)
        .map(RxUtils.trimRandom(MAX_SINGLE_SPORT_CHUNK_SIZE))
        .compose(RxUtils.cast(DCAdviceBasic.class));
  }

  private Single<List<DCAdviceBasic>> fetchArticlesFromPrograms(
      final List<DCPersonalizedContentExtended<LocalDate>> programs) {
    // With no underway programs, the method returns at once without any program lookup.
    if (programs.isEmpty()) {
      return Single.just(NO_ARTICLES);
    }
    // concatMapSingle looks programs up one at a time in list order. distinct by advice uid keeps
    // the first copy when programs share an article, and the merged list is then randomly trimmed
    // to five.
    return Flowable.fromIterable(programs)
        .map(program -> program.getPreview().getId())
        .concatMapSingle(programStorage::getProgramPreview)
        .map(preview -> preview.getOtherContent().getArticles())
        .flatMap(Flowable::fromIterable)
        .distinct(DCAdvicePreview::getAdviceUid)
        .cast(DCAdviceBasic.class)
        .toList()
        .map(RxUtils.trimRandom(MAX_SINGLE_SPORT_CHUNK_SIZE));
  }

  private List<DCAdviceBasic> composeArticlesWithPriority(final List<DCAdviceBasic> ongoingArticles,
                                                          final List<DCAdviceBasic> topSportArticles) {
    // Any exception from the list helpers is logged and turned into NO_ARTICLES, so the section
    // becomes empty instead of failing. Example: 3 ongoing and 6 sport articles with 1 overlap
    // give the 3 ongoing followed by 2 of the 5 remaining sport articles in random order.
    try {
      log.debug(
          "compose {} ongoing articles with {} top sport articles", ongoingArticles.size(), topSportArticles.size());
      final List<DCAdviceBasic> sportArticles = LambdaUtils.exclusion(topSportArticles, ongoingArticles, Objects::equals);
      return LambdaUtils.takeFirst(LambdaUtils.merge(ongoingArticles, LambdaUtils.randomize(sportArticles)), MAX_TOTAL_SIZE);
    } catch (final Exception ex) {
      log.warn("composeArticlesWithPriority failed with", ex);
      return NO_ARTICLES;
    }
  }

  /**
   * The same fire-and-forget rating request as the news section: errors are dropped and the
   * subscription is not kept.
   */
  private void triggerAdviceRatingLoading(final List<DCPersonalizedContentPreview> advices) {
    List<String> ids = LambdaUtils.map(advices, DCPersonalizedContentPreview::getId);
    coachingProvider.requestReviewStats(DCResourceType.ARTICLE, ids).onErrorComplete().subscribe();
  }

  /**
   * Logs each article with its index and whether it came from the ongoing list, checked by
   * contains and thus by equals.
   */
  private void debugResult(final List<DCAdviceBasic> ongoingArticles, final List<DCAdviceBasic> articles) {
    log.debug("There is {} ongoing articles found!", ongoingArticles.size());
    LambdaUtils.forEachIndexed(articles, (i, article) -> log.debug(
        "{}. Article(ongoing={}, uid={} title={})",
        i, ongoingArticles.contains(article), article.getAdviceUid(), article.getTitle()));
  }
}
