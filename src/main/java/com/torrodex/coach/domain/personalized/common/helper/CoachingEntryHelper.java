/*
 * Shapes lists of coaching previews using review stats and the user's recent session history.
 * Static methods order previews by rating, extract program and session ids from cached activities,
 * and move or remove previews the user already finished. The history-based methods all read the
 * current cached result of a UserLastSessionsInfoEntry through processHistory on a given
 * scheduler. An instance wraps a RecursiveHelper that fetches previews per sport/brand until
 * enough are collected, then falls back to a locale-based fetch.
 */
package com.torrodex.coach.domain.personalized.common.helper;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta;
import com.torrodex.coach.domain.entities.coaching.common.CoachingItemPreview;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CoachingEntryHelper {
    private static final Logger log = LoggerFactory.getLogger("CoachingEntryHelper");

    /**
     * Sorts by rating, highest first, and breaks ties by review count, highest first; for two
     * stats with equal rating and 120 versus 30 reviews, the one with 120 comes first.
     */
    private static final Comparator<DCReviewStats> COACHING_REVIEWS_COMPARATOR_DESC = (o1, o2) -> {
        int result = DCReviewStats.RATING_COMPARATOR_DESC.compare(o1, o2);
        if (result == 0) {
            return DCReviewStats.REVIEW_COUNT_COMPARATOR_DESC.compare(o1, o2);
        } else {
            return result;
        }
    };

    /**
     * fromCallable builds a new empty list on each subscription, so callers never share one list.
     */
    private static final Single<List<CoachingItemPreview>> STUB_LOADER = Single.fromCallable(ArrayList::new);

    private final RecursiveHelper<SportBrandHolder, CoachingItemPreview> recursiveFetcher;

    public CoachingEntryHelper(final CoachingPreviewFetcher<SportBrandHolder> sportBrandPreviewFetcher,
                               final CoachingPreviewFetcher<Locale> localizedPreviewFetcher,
                               final Scheduler workerThread) {
        // The fallback reads Locale.getDefault() each time it is invoked, not once at
        // construction.
        recursiveFetcher = new RecursiveHelper<>(
                sportBrandPreviewFetcher::fetch,
                () -> localizedPreviewFetcher.fetch(Locale.getDefault()),
                workerThread);
    }

    public CoachingEntryHelper(final CoachingPreviewFetcher<SportBrandHolder> sportBrandPreviewFetcher,
                               final Scheduler workerThread) {
        // With no locale fetcher, the fallback step adds nothing to the recursive result.
        this(sportBrandPreviewFetcher, locale -> STUB_LOADER, workerThread);
    }

    /**
     * Orders previews by average rating, then by number of reviews
     *
     * @param historyIds      previews to order
     * @param reviewsFetcher  reviews fetch function
     * @param processorThread thread
     * @return single
     */
    public static Single<List<CoachingItemPreview>> orderPreviews(final List<CoachingItemPreview> historyIds,
                                                                  final ReviewFetcher reviewsFetcher,
                                                                  final Scheduler processorThread) {
        return Single.defer(() -> {
            // An empty input skips the review fetch and yields an empty map, so nothing is looked
            // up.
            if (historyIds.isEmpty()) {
                return Single.just(Collections.<String, DCReviewStats>emptyMap());
            } else {
                return reviewsFetcher.fetch(LambdaUtils.map(historyIds, CoachingItemPreview::getModelId));
            }
        }).subscribeOn(processorThread).observeOn(processorThread)
                .map(Map::values)
                .map(items -> LambdaUtils.filter(items, LambdaUtils.Predicates::notNull))
                .map(stats -> LambdaUtils.sort(historyIds, (left, right) -> {
                    // Stats are matched by substring: a stats id such as "r-42" matches a preview
                    // whose model id is "42", and the first match wins. A preview with no matching
                    // stats gets null here, which is passed to the comparator as is.
                    DCReviewStats leftStats = LambdaUtils.find(stats, item -> item.getId().contains(left.getModelId()));
                    DCReviewStats rightStats = LambdaUtils.find(stats, item -> item.getId().contains(right.getModelId()));
                    return COACHING_REVIEWS_COMPARATOR_DESC.compare(leftStats, rightStats);
                }));
    }

    /**
     * Prints items with the average rating of their matched stats
     *
     * @param message  to print
     * @param previews to match
     * @param stats    to match
     */
    private static void print(final String message, final List<CoachingItemPreview> previews, final List<DCReviewStats> stats) {
        log.info(message);
        for (CoachingItemPreview item : previews) {
            DCReviewStats matchedStat = LambdaUtils.find(stats, stat -> stat.getId().contains(item.getModelId()));
            if (matchedStat == null) {
                log.debug("- {}(0)", item.getTitle());
            } else {
                log.debug("- {}({})", item.getTitle(), matchedStat.getAverageRating());
            }
        }
    }

    public static <T> Single<T> processHistory(final UserLastSessionsInfoEntry entry, final Scheduler scheduler,
                                               final Function<List<DCActivity>, T> processor) {
        // Reads the entry's current cached activities, then unwraps and processes them on the
        // given scheduler.
        return entry.observeCurrent()
                .observeOn(scheduler)
                .map(CacheResult::getResult)
                .map(processor);
    }

    public static Single<List<String>> getPracticedProgramIds(final UserLastSessionsInfoEntry entry, final Scheduler scheduler) {
        // Only program model ids are collected; program session and simple session ids are
        // ignored.
        return processHistory(entry, scheduler, activities -> extractIds(activities, true, false, false));
    }

    public static Single<List<String>> getPracticedSimpleSessionsIds(final UserLastSessionsInfoEntry entry,
                                                                     final Scheduler scheduler) {
        return processHistory(entry, scheduler, activities -> extractIds(activities, false, false, true));
    }

    public static Single<List<CoachingItemPreview>> moveFinishedToTheEnd(final UserLastSessionsInfoEntry entry,
                                                                         final Scheduler scheduler,
                                                                         final List<CoachingItemPreview> previews) {
        // A preview counts as finished when its model id matches a program, program session or
        // simple session id from the history.
        return processHistory(entry, scheduler, historyItems -> moveFinishedToTheEnd(historyItems, previews));
    }

    public static Single<List<CoachingItemPreview>> removeFinished(final UserLastSessionsInfoEntry entry,
                                                                   final Scheduler scheduler,
                                                                   final List<CoachingItemPreview> previews) {
        return processHistory(entry, scheduler, historyItems -> removeFinished(historyItems, previews));
    }

    public static List<String> zipIds(final List<String> array1, final List<String> array2) {
        // Merges both lists, then drops duplicates and then null ids.
        return LambdaUtils.filter(LambdaUtils.distinct(LambdaUtils.merge(array1, array2)), LambdaUtils.Predicates::notNull);
    }

    public static void print(final Logger log, final List<CoachingItemPreview> previews, final String tag) {
        // The count is logged at debug and each model id at trace, so ids appear only when trace
        // logging is on for the passed logger.
        log.debug("result of {} - {} items", tag, Integer.valueOf(previews.size()));
        for (CoachingItemPreview item : previews) {
            log.trace("- {}", item.getModelId());
        }
    }

    private static List<String> extractIds(final List<DCActivity> activities, final boolean extractPrograms,
                                           final boolean extractProgramSessions, final boolean extractSimpleSessions) {
        // Activities without coaching meta are dropped before any id is read.
        final List<DCCoachingMeta> metaDatas = LambdaUtils.filter(LambdaUtils.map(activities, DCActivity::getCoachingMeta), LambdaUtils.Predicates::notNull);
        final List<String> ids1 = mapAllOrDefault(extractPrograms, metaDatas, DCCoachingMeta::getProgramModelId);
        final List<String> ids2 = mapAllOrDefault(extractProgramSessions, metaDatas, DCCoachingMeta::getProgramSessionModelId);
        final List<String> ids3 = mapAllOrDefault(extractSimpleSessions, metaDatas, DCCoachingMeta::getSimpleSessionModelId);
        // Null ids are removed after deduplication, so the result holds no null, and an id seen in
        // several activities appears once.
        return LambdaUtils.filter(LambdaUtils.distinct(LambdaUtils.merge(ids1, ids2, ids3)), LambdaUtils.Predicates::notNull);
    }

    private static List<CoachingItemPreview> moveFinishedToTheEnd(final List<DCActivity> activities,
                                                                  final List<CoachingItemPreview> catalog) {
        final List<String> finishedIds = extractIds(activities, true, true, true);
        // Catalog items are split by whether their model id is finished, and the unfinished part
        // goes first: with catalog [A, B, C] and only B finished, ordinary is [A, C] and finished
        // is [B].
        final List<CoachingItemPreview> finished = LambdaUtils.filter(catalog, item -> finishedIds.contains(item.getModelId()));
        final List<CoachingItemPreview> ordinary = LambdaUtils.filterNot(catalog, item -> finishedIds.contains(item.getModelId()));
        return LambdaUtils.merge(ordinary, finished);
    }

    private static List<CoachingItemPreview> removeFinished(final List<DCActivity> activities, final List<CoachingItemPreview> catalog) {
        final List<String> finishedIds = extractIds(activities, true, true, true);
        // Keeps only catalog items whose model id matches no finished program, program session or
        // simple session id.
        return LambdaUtils.filterNot(catalog, item -> finishedIds.contains(item.getModelId()));
    }

    private static <T> List<T> mapAllOrDefault(final boolean flag, final List<DCCoachingMeta> items, final Function<DCCoachingMeta, T> mapping) {
        // A false flag contributes an empty list, so that kind of id is left out of the merge.
        return flag ? LambdaUtils.map(items, mapping) : Collections.emptyList();
    }

    public Single<List<CoachingItemPreview>> fetchRecursively(final List<SportBrandHolder> mappings, final int desiredResultCount) {
        // Fetches previews per sport/brand in list order until desiredResultCount distinct
        // previews are collected, using the locale fetch if the list runs out first.
        return recursiveFetcher.fetch(mappings, desiredResultCount);
    }

    public interface CoachingPreviewFetcher<T> {
        /**
         * Supplies previews for one key, a sport/brand holder or a locale, as wired in the
         * constructors above.
         */
        Single<List<CoachingItemPreview>> fetch(final T arg);
    }

    public interface ReviewFetcher {
        /**
         * Returns review stats keyed by id for the given model ids; null values are tolerated
         * because orderPreviews filters them out.
         */
        Single<Map<String, DCReviewStats>> fetch(final List<String> items);
    }
}
