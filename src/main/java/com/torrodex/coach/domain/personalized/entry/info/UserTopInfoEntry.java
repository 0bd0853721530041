/*
 * Derives the user's top sports. It takes up to six distinct sport ids from the activity history
 * entry's current result and orders them by how often each sport was practised. The ordered ids
 * are mapped to SportKey values. The entry lists the activity history entry in invalidatesWith and
 * stores its results in the persistent cache through saveTopSports.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserTopInfoEntry extends SupportMetaCacheEntry<List<SportBrandHolder>> {

    /**
     * The cap applies to distinct history ids before sorting. A sport first seen after the sixth
     * distinct one is dropped even if it is practised most.
     */
    public static final int TOP_SPORT_MAX_COUNT = 6;

    private final SingleActivityProvider singleActivityProvider;
    private final UserLastSessionsInfoEntry historyInfoEntry;

    @Inject
    public UserTopInfoEntry(
            SingleActivityProvider singleActivityProvider,
            PersonalizedCacheGatewayApi cache,
            UserLastSessionsInfoEntry historyInfoEntry,
            SchedulersWrapper wrapper
    ) {
        super(DC24CacheEntry.USER_TOP_SPORTS,
                RuntimeStorage.storageOfSubject(DC24CacheEntry.USER_TOP_SPORTS, Collections.emptyList()),
                wrapper, cache);
        this.historyInfoEntry = historyInfoEntry;
        this.singleActivityProvider = singleActivityProvider;
    }

    @Override
    public List<DC24CacheEntry> invalidatesWith() {
        // Names the activity history entry, whose current result fetchSportHistory reads.
        return Collections.singletonList(DC24CacheEntry.USER_ACTIVITY_HISTORY);
    }

    @Override
    protected Single<List<SportBrandHolder>> collectData() {
        // zip waits for both Singles, and an error in either fails the whole result.
        return Single
                .zip(fetchSportHistory(), findMostPracticedSportIds(), Pair::of)
                .map(t2 -> {
                    List<Integer> historyIds = t2.first;
                    List<Integer> popularIds = t2.second;
                    log.debug("[TOP_SPORTS] historyIds = {}, popularIds = {}", historyIds, popularIds);
                    // Example: historyIds [5, 2, 9] and popularIds [2, 5]. Id 9 has no position
                    // and compares lower than the listed ids, and 2 ranks before 5. An ascending
                    // sort therefore gives [9, 2, 5].
                    return LambdaUtils.sort(historyIds, (m, n) -> compareByPriorityList(m, n, popularIds));
                })
                .doOnSuccess(ids -> log.debug("[TOP_SPORTS] sorted ids = {}", ids))
                .map(ids -> LambdaUtils.map(ids, SportKey::fromSportId));
    }

    /**
     * The counters map sport id to practice count. n - m orders them by count, highest first:
     * {3=2, 7=5} becomes [7, 3]. Ties keep no defined order here.
     */
    private Single<List<Integer>> findMostPracticedSportIds() {
        return singleActivityProvider
                .findPracticedSportCounters()
                .map(t -> {
                    Iterable<Map.Entry<Integer, Integer>> orderedByPopular =
                            LambdaUtils.sort(
                                    t.entrySet(),
                                    (m, n) -> n.getValue() - m.getValue()
                            );
                    return LambdaUtils.map(
                            orderedByPopular,
                            e -> {
                                log.debug("TOP: Sport({}): {} times", e.getKey(), e.getValue());
                                return e.getKey();
                            }
                    );
                });
    }

    private Single<List<Integer>> fetchSportHistory() {
        // Null activities are dropped before getSportId is read. distinct keeps the first
        // occurrence of each id in history order, and take stops after six ids. An empty history
        // gives an empty list, and so no top sports.
        return historyInfoEntry.observeCurrent()
                .map(CacheResult::getResult)
                .map(l -> LambdaUtils.filter(l, LambdaUtils.Predicates::notNull))
                .flatMapObservable(Observable::fromIterable)
                .map(DCActivity::getSportId)
                .distinct()
                .take(TOP_SPORT_MAX_COUNT)
                .toList()
                .doOnSuccess(l -> log.info("user sport history fetched"));
    }

    /**
     * Comparator on positions in the priority list. An id not found there compares below a found
     * one, two unfound ids compare equal, and two found ids compare by position. For example,
     * positions 0 and 1 give -1.
     */
    private int compareByPriorityList(int m, int n, List<Integer> priority) {
        int pm = LambdaUtils.findPosition(priority, id -> id.equals(m));
        int pn = LambdaUtils.findPosition(priority, id -> id.equals(n));
        if (pm < 0) {
            if (pn < 0) return 0;
            return -1;
        }
        if (pn < 0) return 1;

        return pm - pn;
    }

    @Override
    protected Single<PrimitiveWrapper<List<SportBrandHolder>>> collectCachedData() {
        // Reads the gateway's sports with the flag pair (false, true), the opposite of the
        // favourites entry's call.
        return cache.fetchSports(false, true).map(PrimitiveWrapper::new);
    }

    @Override
    protected Completable replaceCacheContent(DCPersonalizedResult<List<SportBrandHolder>> result) {
        // The top-sports save is subscribed only after the base replacement completes, so an error
        // there skips it.
        return super.replaceCacheContent(result)
                .andThen(cache.saveTopSports(result.getData()));
    }
}
