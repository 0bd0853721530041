/*
 * Supplies the user's recent activity history as a cache entry, with an empty list as the runtime
 * fallback. Fresh data is downloaded remotely for an authorized user and read locally otherwise.
 * Cached data is always the local read. Both paths use a month range rebuilt on each call.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.history.HistoryRange;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.user.AuthState;
import com.torrodex.coach.domain.user.UserStateInteractor;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.YearMonth;

public class UserLastSessionsInfoEntry extends SupportMetaCacheEntry<List<DCActivity>> {

    private final HistoryGatewayApi repository;
    private final UserStateInteractor userProvider;

    @Inject
    public UserLastSessionsInfoEntry(PersonalizedCacheGatewayApi cache, HistoryGatewayApi repository, UserStateInteractor userProvider,
                                     SchedulersWrapper wrapper) {
        super(DC24CacheEntry.USER_ACTIVITY_HISTORY,
                RuntimeStorage.storageOfSubject(DC24CacheEntry.USER_ACTIVITY_HISTORY, Collections.emptyList()),
                wrapper, cache);
        this.repository = repository;
        this.userProvider = userProvider;
    }

    @Override
    protected Single<List<DCActivity>> collectData() {
        // Only AUTHORIZED triggers the remote download; every other auth state reads local
        // activities for the same range.
        return userProvider.checkAuthState()
                .flatMap(state -> state == AuthState.AUTHORIZED ? downloadRemote() : fetchLocal());
    }

    @Override
    protected Single<PrimitiveWrapper<List<DCActivity>>> collectCachedData() {
        // Cached data ignores auth state and always reads local activities.
        return fetchLocal().map(PrimitiveWrapper::new);
    }

    private Single<List<DCActivity>> downloadRemote() {
        // Downloads every page for the range and emits the whole list once in a single Single.
        return repository.downloadAllPagesForDates(generateCurrentRange());
    }

    private Single<List<DCActivity>> fetchLocal() {
        return repository.getLocalActivities(generateCurrentRange());
    }

    /**
     * The range is rebuilt on each call, so collectData and collectCachedData run in different
     * months query different windows.
     */
    private HistoryRange generateCurrentRange() {
        // From the month six before the current one to the current month.
        return new HistoryRange(YearMonth.now().minusMonths(6), YearMonth.now());
    }
}
