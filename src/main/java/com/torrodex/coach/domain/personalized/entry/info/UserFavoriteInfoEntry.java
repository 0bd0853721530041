/*
 * Supplies the user's favourite sports as a cache entry. Fresh data depends on the auth state. An
 * authorized user is first synchronized with the remote side and then read; a guest gets the guest
 * favourites. Either list goes through SportsEntryHelper.processRequests. Cached data comes from
 * the persistent cache gateway. replaceCacheContent first runs the base replacement and then saves
 * the favourites. Until data arrives, the runtime storage falls back to an empty list.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.user.AuthState;
import com.torrodex.coach.domain.user.UserStateInteractor;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UserFavoriteInfoEntry extends SupportMetaCacheEntry<List<SportBrandHolder>> {

    private final UserStateInteractor userInteractor;
    private final FavoriteSportsGatewayApi favoriteSportsGateway;
    private final SportsEntryHelper sportsHelper;

    @Inject
    public UserFavoriteInfoEntry(
            UserStateInteractor userInteractor,
            FavoriteSportsGatewayApi favoriteSportsGateway,
            PersonalizedCacheGatewayApi cache,
            FeatureConfigurationGatewayApi featureConfig,
            AppLanguageInteractor appLanguageInteractor,
            SchedulersWrapper wrapper) {
        // The same entry key names both this entry and its runtime storage, which also names the
        // storage's logger.
        super(DC24CacheEntry.USER_FAVORITE_SPORTS,
                RuntimeStorage.storageOfSubject(DC24CacheEntry.USER_FAVORITE_SPORTS, Collections.emptyList()),
                wrapper, cache);
        this.userInteractor = userInteractor;
        this.favoriteSportsGateway = favoriteSportsGateway;
        // The helper is built here, not injected. It shares this entry's cache, feature config and
        // language interactor, and runs on the computation scheduler from the wrapper.
        this.sportsHelper = new SportsEntryHelper(cache, featureConfig, appLanguageInteractor,
                wrapper.getComputation());
    }

    @Override
    protected Single<List<SportBrandHolder>> collectData() {
        return sportsHelper.processRequests(getSportsSingle());
    }

    @Override
    protected Single<PrimitiveWrapper<List<SportBrandHolder>>> collectCachedData() {
        // Reads the gateway's sports with the flag pair (true, false). UserTopInfoEntry calls the
        // same method with (false, true), so the flags select which stored list comes back.
        return cache
                .fetchSports(true, false)
                .map(PrimitiveWrapper::new);
    }

    @Override
    protected Completable replaceCacheContent(DCPersonalizedResult<List<SportBrandHolder>> result) {
        // andThen subscribes to the favourites save only after the base replacement completes, so
        // an error there skips the save. The save Completable itself is built when this method
        // runs.
        return super.replaceCacheContent(result)
                .andThen(cache.saveFavoriteSports(result.getData()));
    }

    private Single<List<SportBrandHolder>> getSportsSingle() {
        // For an authorized user, the remote sync must finish before getUserFavoriteSports is
        // read, so the read sees the synchronized state. A sync error fails the whole Single and
        // no guest or local read is tried.
        return userInteractor
                .checkAuthState()
                .flatMap(authState -> authState == AuthState.AUTHORIZED
                        ? favoriteSportsGateway
                        .synchronizeSportsWithRemote()
                        .andThen(favoriteSportsGateway.getUserFavoriteSports())
                        : favoriteSportsGateway.getGuestFavoriteSports()
                );
    }

}
