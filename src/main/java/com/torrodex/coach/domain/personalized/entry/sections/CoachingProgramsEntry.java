/*
 * Builds the personalized programs section: a list of at most five coaching program previews,
 * picked for the user and cached through the SupportSectionCacheEntry superclass. collectData
 * first checks whether the user has any practiced or underway programs. With none, it recommends
 * programs from the user's top and favorite sports. Otherwise it recommends programs associated
 * with the ones already done or underway, and tops up from sports when fewer than five come back.
 * Both paths drop programs the user already practiced or has underway, then order the candidates
 * by review stats from the coaching provider.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedContentConverter;
import com.torrodex.coach.domain.personalized.common.cache.SupportSectionCacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.CoachingEntryHelper;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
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

public class CoachingProgramsEntry extends SupportSectionCacheEntry {

    private static final String TAG = "[PROGRAMS_ALGORITHM]";

    /**
     * Caps the list returned by collectData. caseTwo also uses it as the threshold below which
     * sport-based programs are added.
     */
    private static final int FINAL_RESULT_LIMIT = 5;
    /**
     * Total passed to sportProgramsFetcher.fetchRecursively, here 5 × 3 = 15.
     */
    private static final int RECURSIVE_TOTAL_LIMIT = FINAL_RESULT_LIMIT * 3;

    /**
     * Each sport requests 30 raw previews. After ongoing and practiced programs are removed and
     * the rest is ordered, only PROGRAM_SPORT_BEST_LIMIT (5) are kept per sport.
     */
    private static final int PROGRAM_SPORT_RAW_LIMIT = 30;
    private static final int PROGRAM_SPORT_BEST_LIMIT = FINAL_RESULT_LIMIT;

    private CoachingCatalogFetcherGateway coachingGateway;
    private CoachingProvider coachingProvider;
    private UserFavoriteInfoEntry favoriteInfoEntry;
    private UserTopInfoEntry topInfoEntry;
    private UserLastSessionsInfoEntry historyInfoEntry;
    private ProgramsUnderwayEntry programsUnderwayEntry;

    private CoachingEntryHelper sportProgramsFetcher;
    private SportsEntryHelper sportsHelper;

    @Inject
    public CoachingProgramsEntry(final PersonalizedCacheGatewayApi cacheGatewayApi,
                                 final SchedulersWrapper schedulersWrapper,
                                 final UserFavoriteInfoEntry favoriteInfoEntry,
                                 final UserTopInfoEntry topInfoEntry,
                                 final UserLastSessionsInfoEntry historyInfoEntry,
                                 final ProgramsUnderwayEntry programsUnderwayEntry,
                                 final CoachingCatalogFetcherGateway coachingGateway,
                                 final CoachingProvider coachingProvider,
                                 final AppLanguageInteractor appLanguageInteractor,
                                 final FeatureConfigurationGatewayApi featureConfigurationApi) {
        super(DCPersonalizedSection.PROGRAMS, cacheGatewayApi, schedulersWrapper);
        this.programsUnderwayEntry = programsUnderwayEntry;
        this.coachingProvider = coachingProvider;
        this.coachingGateway = coachingGateway;
        this.topInfoEntry = topInfoEntry;
        this.favoriteInfoEntry = favoriteInfoEntry;
        this.historyInfoEntry = historyInfoEntry;
        // Both helpers need workerThread, which is inherited from the superclass, so they are
        // built here after super(...) runs. The fetcher calls back into fetchProgramsForSport once
        // per sport it visits.
        this.sportProgramsFetcher = new CoachingEntryHelper(this::fetchProgramsForSport, workerThread);
        this.sportsHelper = new SportsEntryHelper(cacheGatewayApi, featureConfigurationApi, appLanguageInteractor, workerThread);
    }

    /**
     * Cache entries whose change makes this section's stored result stale: top sports and favorite
     * sports feed generateSportList, and activity history feeds the practiced-program checks.
     */
    @Override
    public List<DC24CacheEntry> invalidatesWith() {
        return Arrays.asList(
                DC24CacheEntry.USER_TOP_SPORTS,
                DC24CacheEntry.USER_FAVORITE_SPORTS,
                DC24CacheEntry.USER_ACTIVITY_HISTORY
        );
    }

    /**
     * The boolean from the history check picks the path: true runs caseTwo and false runs caseOne.
     * Whatever the path returns is cut to five before conversion to previews. An error from
     * caseOne is not caught and fails the whole Single. In caseTwo only the history step falls
     * back to an empty list.
     */
    @Override
    protected Single<List<DCPersonalizedContentPreview>> collectData() {
        return checkUserHavePracticedOrPlannedProgram()
                .doOnSubscribe(disposable -> log.warn(TAG + " collecting started"))
                .doOnSuccess(b -> log.debug(TAG + " check history: {}", b))
                .flatMap(b -> b ? caseTwo() : caseOne())
                .doOnSuccess(list -> log.debug(TAG + " in total extracted: {} programs", list.size()))
                .map(list -> LambdaUtils.takeFirst(list, FINAL_RESULT_LIMIT))
                .doOnSuccess(list -> log.info(TAG + " finished with {} programs", list.size()))
                .map(list -> PersonalizedContentConverter.mapCoachingToPreviews(list, DCPersonalizedContentType.PROGRAM))
                .doOnError(e -> log.info(TAG + " finished with an error", e));
    }

    // user has no practiced or ongoing programs: programs based on sports only
    private Single<List<CoachingItemPreview>> caseOne() {
        return fetchProgramsBasedOnSportIds()
                .doOnSubscribe(disposable -> log.debug(TAG + " selected CASE 1"));
    }

    // user has practiced or ongoing programs: history first; sports appended only when too few
    private Single<List<CoachingItemPreview>> caseTwo() {
        // onErrorReturn sits before flatMap so a history failure becomes an empty list and the
        // sports fallback below still runs. An error from that sports fetch is not caught and
        // still propagates.
        return fetchProgramsBasedOnHistory()
                .doOnSubscribe(disposable -> log.debug(TAG + " selected CASE 2"))
                .onErrorReturn(e -> Collections.emptyList())
                .flatMap(list -> {
                    log.debug(TAG + " got {} programs based on history", list.size());
                    // For example, three history programs trigger the sports fetch, and the cap in
                    // collectData then leaves room for two sport programs. With five or more, no
                    // sports request is made.
                    if (list.size() < FINAL_RESULT_LIMIT) {
                        return fetchProgramsBasedOnSportIds()
                                .map(list2 -> LambdaUtils.merge(list, list2))
                                .doOnSuccess(list1 -> log.debug(TAG + " after appending got {} programs", list1.size()));
                    } else {
                        return Single.just(list);
                    }
                });
    }

    /**
     * The sport list goes to the recursive fetcher, and the combined previews pass through
     * LambdaUtils.randomize. Errors are only logged here, not recovered, so the callers decide
     * what a failure means.
     */
    private Single<List<CoachingItemPreview>> fetchProgramsBasedOnSportIds() {
        return generateSportList()
                .doOnSuccess(list -> log.debug(TAG + " sport list {}", LambdaUtils.printIterable(LambdaUtils.map(list, SportBrandHolder::getBrand))))
                .flatMap(list -> sportProgramsFetcher.fetchRecursively(list, RECURSIVE_TOTAL_LIMIT))
                .doOnSuccess(preview -> log.debug(TAG + " got {} programs after recursion", preview.size()))
                .map(LambdaUtils::randomize)
                .doOnError(e -> log.debug(TAG + " failed to get programs based on sports", e));
    }

    private Single<List<CoachingItemPreview>> fetchProgramsBasedOnHistory() {
        // Read once when the chain is assembled, so every associated-program and preview request
        // below uses the same locale.
        final Locale locale = Locale.getDefault();
        // Holds the ongoing and practiced ids captured by the first doOnSuccess. The later filter
        // reads them to exclude programs the user already has, and it runs after they are set.
        final AtomicReference<List<String>> referenceProgramIdsList = new AtomicReference<>();
        // Ongoing and practiced ids are zipped into one list. Then, one id at a time in order, the
        // associated program ids are fetched and merged starting from an empty list, the user's
        // own ids are filtered out, and previews are fetched and ordered. For example, ongoing [a]
        // and practiced [b] with associations a→[c,a] and b→[d] give [c,a,d], which filters to
        // [c,d].
        return Single.zip(
                getOngoingPrograms(),
                getPracticedPrograms(),
                CoachingEntryHelper::zipIds)
                .doOnSuccess(referenceProgramIdsList::set)
                .doOnSuccess(list -> log.debug(TAG + " ongoing + history = {} ids", list.size()))
                .flatMapObservable(Observable::fromIterable)
                .concatMapSingle(s -> coachingGateway.getAssociatedPrograms(s, locale))
                .reduce(Collections.<String>emptyList(), LambdaUtils::merge)
                .doOnSuccess(list -> log.debug(TAG + " associated = {} ids", list.size()))
                .map(list -> LambdaUtils.filterNot(list, input -> referenceProgramIdsList.get().contains(input)))
                .flatMap(programs -> coachingGateway.getProgramPreviews(locale, programs))
                .map(Pair::getFirst)
                .doOnSuccess(list -> log.debug(TAG + " after filtering = {} ids", list.size()))
                .doOnError(e -> log.debug(TAG + " failed to get programs based on history", e))
                // order by review stats
                .flatMap(this::orderPrograms);
    }

    /**
     * Keeps only entries with a brand id above zero; a zero or negative id drops the sport.
     */
    private Single<List<SportBrandHolder>> generateSportList() {
        return sportsHelper.processCoachingSportEntries(true, true,
                DCResourceType.PROGRAM, topInfoEntry, favoriteInfoEntry)
                // keep only sports mapped to a coaching brand
                .map(list -> LambdaUtils.filter(list, featureRepresentation -> featureRepresentation.getBrandId() > 0));
    }

    /**
     * Example: 30 raw previews with 2 ongoing and 4 practiced leave 24, which are ordered and cut
     * to 5. observeOn moves the filtering and ordering onto the worker thread. The final
     * onErrorReturn turns a failing sport into an empty list, so one sport cannot fail the whole
     * recursive fetch.
     */
    private Single<List<CoachingItemPreview>> fetchProgramsForSport(SportBrandHolder sportBrandHolder) {
        return coachingGateway.getProgramPreviews(sportBrandHolder.getBrand(), sportBrandHolder.getLocale(), PROGRAM_SPORT_RAW_LIMIT)
                .observeOn(workerThread)
                .doOnSuccess(list -> log.debug(TAG + " for coaching_brand({}) got {} programs", sportBrandHolder.getBrand(), list.size()))
                .flatMap(this::removeOngoingProgram)
                .doOnSuccess(list -> log.debug(TAG + " for coaching_brand({}) without ongoing {} programs", sportBrandHolder.getBrand(), list.size()))
                .flatMap(this::removePracticedPrograms)
                .doOnSuccess(list -> log.debug(TAG + " for coaching_brand({}) without practiced {} programs", sportBrandHolder.getBrand(), list.size()))
                .flatMap(this::orderPrograms)
                .map(previews -> LambdaUtils.takeFirst(previews, PROGRAM_SPORT_BEST_LIMIT))
                .doOnError(e -> log.warn(TAG + " for coaching_brand({}) got {}({}) - 0 programs", sportBrandHolder.getBrand(), e.getClass().getSimpleName(), e.getMessage()))
                .onErrorReturn(e -> Collections.emptyList());
    }

    /**
     * Ids come from the preview inside each underway entry. They are matched against catalog
     * previews through getModelId in removeOngoingProgram.
     */
    private Single<List<String>> getOngoingPrograms() {
        return programsUnderwayEntry.observeCurrent()
                .map(result -> LambdaUtils.map(result.getResult(), extended -> extended.getPreview().getId()));
    }

    /**
     * Reads the current underway entries again on every call, so each sport filters against the
     * latest state.
     */
    private Single<List<CoachingItemPreview>> removeOngoingProgram(List<CoachingItemPreview> programPreviews) {
        return programsUnderwayEntry.observeCurrent()
                .map(result -> {
                    final List<String> ids = LambdaUtils.map(result.getResult(), extended -> extended.getPreview().getId());
                    return LambdaUtils.filter(programPreviews, previews -> !ids.contains(previews.getModelId()));
                });
    }

    private Single<List<String>> getPracticedPrograms() {
        return CoachingEntryHelper.getPracticedProgramIds(historyInfoEntry, workerThread);
    }

    private Single<List<CoachingItemPreview>> removePracticedPrograms(List<CoachingItemPreview> programPreviews) {
        return CoachingEntryHelper.removeFinished(historyInfoEntry, workerThread, programPreviews);
    }

    /**
     * The helper gets a function that first requests review stats for the given list and, only
     * after that completes, takes the first emitted stats. If the stats observable completes
     * without emitting, firstOrError turns that into an error.
     */
    private Single<List<CoachingItemPreview>> orderPrograms(List<CoachingItemPreview> programs) {
        return CoachingEntryHelper.orderPreviews(programs,
                list -> coachingProvider
                        .requestReviewStats(DCResourceType.PROGRAM, list)
                        .andThen(coachingProvider.observeReviewStats(DCResourceType.PROGRAM, list))
                        .firstOrError(), workerThread);
    }

    /**
     * True when the count of unique practiced program ids plus the count of underway entries is
     * above zero. For example, 0 + 0 gives false (case one) and 0 + 1 gives true (case two).
     */
    private Single<Boolean> checkUserHavePracticedOrPlannedProgram() {
        return Single.zip(
                CoachingEntryHelper.getPracticedProgramIds(historyInfoEntry, workerThread)
                        .map(List::size)
                        .doOnSuccess(integer -> log.debug(TAG + " history contains: {} unique programs", integer))
                , programsUnderwayEntry.observeCurrent()
                        .map(CacheResult::getResult)
                        .map(List::size)
                        .doOnSuccess(integer -> log.debug(TAG + " underway contains: {} unique programs", integer))
                , (integer, integer2) -> (integer + integer2) > 0
        );
    }

}
