/*
 * Supplies sport lists and single sports to callers. The short list is the first six sports of the
 * ordered entries that SportsEntryHelper builds from the top and favourite info entries, and the
 * full list is the sport gateway's id list; both id lists are turned into SportData through the
 * sport resources gateway. Direct gateway calls are subscribed on the async scheduler and observed
 * on the main one.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.SportData;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SportsListInteractor implements SportsListFetcher {

    /**
     * Cap on how many sport ids getShortListIds keeps; for ordered holders with sport ids 4, 9, 2,
     * 7, 1, 5, 3, 6 the short list is 4, 9, 2, 7, 1, 5.
     */
    private static final int SHORT_LIST_SIZE = 6;
    private static final Logger log = LoggerFactory.getLogger("SportsListInteractor");

    private final SportResourcesGatewayApi sportResourcesGateway;
    private final DCSportGatewayApi dcSportGateway;
    private final SchedulersWrapper schedulers;
    private final UserTopInfoEntry topSportCache;
    private final UserFavoriteInfoEntry favSportCache;
    private final SportsEntryHelper sportsEntryHelper;

    @Inject
    public SportsListInteractor(
            PersonalizedCacheGatewayApi gateway,
            UserTopInfoEntry topSportCache,
            UserFavoriteInfoEntry favSportCache,
            SportResourcesGatewayApi sportResourcesGateway,
            DCSportGatewayApi dcSportGateway,
            FeatureConfigurationGatewayApi featureConfigurationGateway,
            AppLanguageInteractor appLanguageInteractor,
            SchedulersWrapper schedulers) {
        this.sportResourcesGateway = sportResourcesGateway;
        this.dcSportGateway = dcSportGateway;
        this.schedulers = schedulers;
        this.topSportCache = topSportCache;
        this.favSportCache = favSportCache;
        // The cache gateway, feature configuration gateway and language interactor are used only
        // to build this helper, which is given the computation scheduler rather than the async
        // one.
        this.sportsEntryHelper = new SportsEntryHelper(gateway, featureConfigurationGateway, appLanguageInteractor, schedulers.getComputation());
    }

    @Override
    public Single<List<SportData>> getShortSportDataList() {
        // The id list is mapped to SportData in one call on whatever thread getShortListIds emits
        // on, since this chain adds no schedulers of its own.
        return getShortListIds()
                .map(sportResourcesGateway::getSportDataList);
    }

    @Override
    public Single<List<SportData>> getFullSportDataList() {
        return getFullListIds()
                .map(sportResourcesGateway::getSportDataList);
    }

    private Single<List<Integer>> getFullListIds() {
        return dcSportGateway.getFullListIds()
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    @Override
    public Single<DCSport> getSport(int sportId) {
        return dcSportGateway.getSport(sportId)
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    /**
     * Ordering is decided by the helper; this method only truncates the ordered holders and keeps
     * their sport ids in the same order, and it sets no subscribeOn or observeOn.
     */
    private Single<List<Integer>> getShortListIds() {
        return sportsEntryHelper.processOrderedSportEntries(topSportCache, favSportCache)
                .map(sportBrandHolders -> LambdaUtils.takeFirst(sportBrandHolders, SHORT_LIST_SIZE))
                .map(sportBrandHolders -> LambdaUtils.map(sportBrandHolders, SportBrandHolder::getSportId));
    }
}
