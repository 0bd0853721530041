/*
 * Builds the simple-sessions section of personalized content by choosing up to five session
 * previews for the user. collectData first checks whether the user's history holds any practiced
 * simple sessions. With none, it draws sessions from the user's sports (caseOne). Otherwise it
 * takes sessions associated with the practiced ones and tops them up from the sports path when
 * fewer than five come back (caseTwo). Per-sport fetching is delegated to a CoachingEntryHelper
 * that calls back into fetchSessionsForSport, and both paths order previews through review
 * statistics requested from the coaching provider.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.common.cache.SupportSectionCacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.CoachingEntryHelper;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import kotlin.Pair;

import static com.torrodex.coach.domain.entities.opinions.DCResourceType.SESSION;
import static com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType.SIMPLE_SESSION;
import static com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection.SIMPLE_SESSIONS;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapCoachingToPreviews;
import static com.torrodex.coach.domain.utils.LambdaUtils.filter;
import static com.torrodex.coach.domain.utils.LambdaUtils.filterNot;
import static com.torrodex.coach.domain.utils.LambdaUtils.map;
import static com.torrodex.coach.domain.utils.LambdaUtils.merge;
import static com.torrodex.coach.domain.utils.LambdaUtils.printIterable;
import static com.torrodex.coach.domain.utils.LambdaUtils.takeFirst;

public class CoachingSessionsEntry extends SupportSectionCacheEntry {

    private static final String TAG = "[SESSIONS_ALGORITHM]";
    /**
     * Cap applied in collectData after either case, and also the threshold below which caseTwo
     * appends sport-based sessions to the history-based ones.
     */
    private static final int FINAL_RESULT_LIMIT = 5;
    /**
     * Number of raw previews requested per sport from the catalog, before practiced sessions are
     * removed and the rest are ordered.
     */
    private static final int SESSION_SPORT_RAW_LIMIT = 30;
    /**
     * Per sport, only this many previews survive after ordering.
     */
    private static final int SESSION_SPORT_BEST_LIMIT = 5;
    /**
     * Evaluates to 15 and is handed to fetchRecursively as its total limit.
     */
    private static final int RECURSIVE_TOTAL_LIMIT = FINAL_RESULT_LIMIT * 3;
    private final SportsEntryHelper sportsHelper;
    private final UserTopInfoEntry topInfoEntry;
    private final UserFavoriteInfoEntry favoriteInfoEntry;
    private final UserLastSessionsInfoEntry historyInfoEntry;
    private final CoachingProvider coachingProvider;
    private final CoachingEntryHelper sportsSessionFetcher;
    private final CoachingCatalogFetcherGateway coachingGateway;

    @Inject
    public CoachingSessionsEntry(PersonalizedCacheGatewayApi personalizedCacheGateway,
                                 SchedulersWrapper schedulersWrapper,
                                 UserFavoriteInfoEntry favoriteInfoEntry,
                                 UserTopInfoEntry topInfoEntry,
                                 UserLastSessionsInfoEntry historyInfoEntry,
                                 CoachingCatalogFetcherGateway coachingGateway,
                                 CoachingProvider coachingProvider,
                                 FeatureConfigurationGatewayApi featureConfigurationGateway,
                                 AppLanguageInteractor appLanguageInteractor) {
        super(SIMPLE_SESSIONS, personalizedCacheGateway, schedulersWrapper);
        this.coachingProvider = coachingProvider;
        this.coachingGateway = coachingGateway;
        this.topInfoEntry = topInfoEntry;
        this.favoriteInfoEntry = favoriteInfoEntry;
        this.historyInfoEntry = historyInfoEntry;
        // The helper receives fetchSessionsForSport as a callback, so each sport it visits is
        // fetched, cleaned of practiced sessions and ordered by this class; workerThread is not
        // declared here and comes from the superclass.
        this.sportsSessionFetcher = new CoachingEntryHelper(this::fetchSessionsForSport, workerThread);
        this.sportsHelper = new SportsEntryHelper(personalizedCacheGateway, featureConfigurationGateway, appLanguageInteractor, workerThread);
    }

    @Override
    public List<DC24CacheEntry> invalidatesWith() {
        // The cache entry kind this section is tied to for invalidation.
        return Arrays.asList(DC24CacheEntry.USER_ACTIVITY_HISTORY);
    }

    @Override
    protected Single<List<DCPersonalizedContentPreview>> collectData() {
        // Errors from caseOne reach the caller, while caseTwo absorbs history failures itself.
        // Example: 3 history-based previews are below the limit of 5, so sport sessions are merged
        // in; takeFirst then cuts the merged list down to at most 5 before the previews are mapped
        // as SIMPLE_SESSION.
        return checkUserHavePracticedSimpleSessions()
                .doOnSubscribe(disposable -> log.warn("{} collecting started", TAG))
                .doOnSuccess(hasHistory -> log.debug("{} check history: {}", TAG, hasHistory))
                .flatMap(hasHistory -> hasHistory ? caseTwo() : caseOne())
                .doOnSuccess(result -> log.debug("{} in total extracted: {} simple sessions", TAG, result.size()))
                .map(result -> takeFirst(result, FINAL_RESULT_LIMIT))
                .doOnSuccess(finalResult -> log.info("{} finished with {} simple sessions", TAG, finalResult.size()))
                .map(result -> mapCoachingToPreviews(result, SIMPLE_SESSION))
                .doOnError(throwable -> log.info("{} finished with an error", TAG, throwable));
    }

    // No practiced sessions yet: pick sessions from the user's sports
    private Single<List<CoachingItemPreview>> caseOne() {
        return fetchSessionsBasedOnSportIds()
                .doOnSubscribe(disposable -> log.debug("{} selected CASE 1", TAG));
    }

    // Sessions associated with the practiced ones, topped up from the user's sports when too few
    private Single<List<CoachingItemPreview>> caseTwo() {
        // onErrorReturn sits after the history fetch, so a failed lookup becomes an empty list;
        // that empty list is below the limit and falls through to the sport-based top-up instead
        // of failing the section.
        return fetchSessionsBasedOnHistory()
                .doOnSubscribe(disposable -> log.debug("{} selected CASE 2", TAG))
                .onErrorReturn(throwable -> Collections.emptyList())
                .flatMap(fromHistory -> {
                    log.debug("{} got {} simple sessions based on history", TAG, fromHistory.size());
                    if (fromHistory.size() < FINAL_RESULT_LIMIT) {
                        // Errors from this sport-based fetch are not caught here and propagate to
                        // collectData.
                        return fetchSessionsBasedOnSportIds()
                                .map(added -> merge(fromHistory, added))
                                .doOnSuccess(merged -> log.debug("{} after appending got {} simple sessions", TAG, merged.size()));
                    } else {
                        // Five or more history-based sessions are enough; collectData still trims
                        // them to five.
                        return Single.just(fromHistory);
                    }
                });
    }

    private Single<List<CoachingItemPreview>> fetchSessionsBasedOnSportIds() {
        // The sport list feeds the helper's recursive fetch with a total limit of 15. The pooled
        // result then passes through LambdaUtils.randomize before being returned.
        return generateSportList()
                .doOnSuccess(sportList -> log.debug("{} sport list {}", TAG, printIterable(map(sportList, SportBrandHolder::getBrand))))
                .flatMap(sportList -> sportsSessionFetcher.fetchRecursively(sportList, RECURSIVE_TOTAL_LIMIT))
                .doOnSuccess(fetched -> log.debug("{} got {} simple sessions after recursion", TAG, fetched.size()))
                .map(LambdaUtils::randomize)
                .doOnError(throwable -> log.debug("{} failed to get sessions based on sports", TAG, throwable));
    }

    private Single<List<CoachingItemPreview>> fetchSessionsBasedOnHistory() {
        // Read once when the chain is assembled, so the association lookups and the preview fetch
        // all use the same locale.
        Locale locale = Locale.getDefault();
        // Holds the practiced ids from the first step so the later filter step can read them. It
        // is set in doOnSuccess before any downstream step of the same subscription runs.
        AtomicReference<List<String>> staticHistoryItems = new AtomicReference<>();
        // Each practiced id is expanded in turn; concatMapSingle runs the lookups one after
        // another, in order. The associated ids are merged starting from an empty list, and
        // already practiced ids are removed. Previews are then fetched for the remainder, and only
        // the first element of the returned pair is kept before ordering.
        return getPracticedSessions()
                .doOnSuccess(staticHistoryItems::set)
                .doOnSuccess(history -> log.debug("{} history = {} ids", TAG, history.size()))
                .flatMapObservable(Observable::fromIterable)
                .concatMapSingle(id -> coachingGateway.getAssociatedSimpleSessions(id, locale))
                .reduce(Collections.<String>emptyList(), LambdaUtils::merge)
                .doOnSuccess(associated -> log.debug("{} associated = {} ids", TAG, associated.size()))
                .map(associated -> filterNot(associated, staticHistoryItems.get()::contains))
                .flatMap(withoutHistory -> coachingGateway.getSimpleSessionPreviews(locale, withoutHistory))
                .map(Pair::getFirst)
                .doOnSuccess(afterFiltering -> log.debug("{} after filtering = {} ids", TAG, afterFiltering.size()))
                .doOnError(throwable -> log.debug("{} failed to get sessions based on history", TAG, throwable))
                .flatMap(this::orderSessions);
    }

    private Single<List<SportBrandHolder>> generateSportList() {
        // The resulting holders are filtered to those with a brand id above zero, so entries with
        // zero or negative brand ids never reach a catalog request.
        return sportsHelper
                .processCoachingSportEntries(true, true, SESSION, topInfoEntry, favoriteInfoEntry)
                .map(sportList -> filter(sportList, entry -> entry.getBrandId() > 0));
    }

    private Single<List<CoachingItemPreview>> fetchSessionsForSport(SportBrandHolder entry) {
        // For each sport, up to 30 previews are fetched and then handled on workerThread:
        // practiced sessions are removed, the rest are ordered, and the best 5 are kept. Any error
        // is logged and turned into an empty list, so one failing sport contributes nothing
        // instead of failing the whole recursion.
        return coachingGateway.getSimpleSessionPreviews(entry.getBrand(), entry.getLocale(), SESSION_SPORT_RAW_LIMIT)
                .observeOn(workerThread)
                .doOnSuccess(fetched -> log.debug("{} for coaching_brand({}) got {} simple sessions", TAG, entry.getBrand(), fetched.size()))
                .flatMap(this::removePracticedSessions)
                .doOnSuccess(withoutHistory -> log.debug("{} for coaching_brand({}) without history {} simple sessions", TAG, entry.getBrand(), withoutHistory.size()))
                .flatMap(this::orderSessions)
                .map(sortedSessions -> takeFirst(sortedSessions, SESSION_SPORT_BEST_LIMIT))
                .doOnError(throwable -> log.warn("{} for coaching_brand({}) got {}({}) - 0 simple sessions", TAG, entry.getBrand(), throwable.getClass().getSimpleName(), throwable.getMessage()))
                .onErrorReturn(throwable -> Collections.emptyList());
    }

    private Single<List<CoachingItemPreview>> removePracticedSessions(List<CoachingItemPreview> sessions) {
        return CoachingEntryHelper.removeFinished(historyInfoEntry, workerThread, sessions);
    }

    private Single<List<CoachingItemPreview>> orderSessions(List<CoachingItemPreview> sessions) {
        // The ordering callback first requests review stats for the ids, then observes them and
        // takes the first emission. firstOrError fails if the stats observable completes without
        // emitting.
        return CoachingEntryHelper.orderPreviews(sessions, (dpIds) ->
                coachingProvider.requestReviewStats(SESSION, dpIds)
                        .andThen(coachingProvider.observeReviewStats(SESSION, dpIds)).firstOrError(),
                workerThread);
    }

    private Single<List<String>> getPracticedSessions() {
        return CoachingEntryHelper.getPracticedSimpleSessionsIds(historyInfoEntry, workerThread);
    }

    private Single<Boolean> checkUserHavePracticedSimpleSessions() {
        // True when the practiced-ids list is non-empty; this boolean selects caseTwo over caseOne
        // in collectData.
        return CoachingEntryHelper.getPracticedSimpleSessionsIds(historyInfoEntry, workerThread)
                .map(List::size)
                .doOnSuccess(uniqueCount -> log.debug("{} history contains: {} unique simple sessions", TAG, uniqueCount))
                .map(uniqueCount -> uniqueCount > 0);
    }
}
