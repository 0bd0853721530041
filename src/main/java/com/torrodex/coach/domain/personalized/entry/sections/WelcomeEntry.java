/*
 * Picks a sport for the TOP_WELCOME card and builds a WelcomeDto from it, the current user and a
 * welcome image URL for the user's gender and that sport. The storage starts from
 * WelcomeDto.FALLBACK. collectData tries three sources in turn: the sport of the first activity in
 * history, a random favorite sport, then a random default sport. Each later source is passed
 * through with, which gates it on the wrapper still being empty. The welcome info is also saved to
 * the cache gateway after a replace and read back from it as cached data. invalidatesWith names
 * the profile, favorites and history entries.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCUser;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedResult;
import com.torrodex.coach.domain.entities.personalized.WelcomeDto;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedContentConverter;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.helper.SportsEntryHelper;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class WelcomeEntry extends SupportMetaCacheEntry<WelcomeDto> {
    private final SportResourcesGatewayApi imageApi;
    private final UserFavoriteInfoEntry favoritesEntry;
    private final UserLastSessionsInfoEntry historyEntry;
    private final UserProfileEntry userProfileEntry;
    /**
     * Built in the constructor from the cache gateway, feature configuration, language interactor
     * and the computation scheduler, not injected.
     */
    private final SportsEntryHelper sportsHelper;

    @Inject
    public WelcomeEntry(SportResourcesGatewayApi imageApi, UserFavoriteInfoEntry favoritesEntry, UserLastSessionsInfoEntry historyEntry,
                        UserProfileEntry userProfileEntry, SchedulersWrapper schedulers, PersonalizedCacheGatewayApi cacheGateway,
                        FeatureConfigurationGatewayApi configurationApi, AppLanguageInteractor languageInteractor) {
        super(DC24CacheEntry.TOP_WELCOME, RuntimeStorage.storageOfSubject(DC24CacheEntry.TOP_WELCOME, WelcomeDto.FALLBACK), schedulers, cacheGateway);
        this.imageApi = imageApi;
        this.favoritesEntry = favoritesEntry;
        this.historyEntry = historyEntry;
        this.userProfileEntry = userProfileEntry;
        this.sportsHelper = new SportsEntryHelper(cacheGateway, configurationApi, languageInteractor, schedulers.getComputation());
    }

    @Override
    public List<DC24CacheEntry> invalidatesWith() {
        // The profile, favorite sports and activity history entries are exactly the inputs
        // collectData and composeResult read.
        return Arrays.asList(DC24CacheEntry.USER_PROFILE, DC24CacheEntry.USER_FAVORITE_SPORTS, DC24CacheEntry.USER_ACTIVITY_HISTORY);
    }

    @Override
    protected Single<PrimitiveWrapper<WelcomeDto>> collectCachedData() {
        return cache.fetchWelcomeInfo()
                .doOnSuccess(wrapper -> log.info("TOP_SPORT [cache] {}", wrapper.getValue().getSport().getSportId()));
    }

    @Override
    protected Completable replaceCacheContent(DCPersonalizedResult<WelcomeDto> dcPersonalizedResult) {
        // andThen runs the save only after the base replace completes, so a failed replace skips
        // the welcome info save.
        return super.replaceCacheContent(dcPersonalizedResult)
                .andThen(cache.saveWelcomeInfo(dcPersonalizedResult.getData()));
    }

    @Override
    protected Single<WelcomeDto> collectData() {
        // Starts from an empty wrapper so lastPracticedSport runs first. If all three sources stay
        // empty, getValue yields null, map fails on it, and the same RUNNING fallback as for other
        // errors applies. Example: empty history and a favorites list [A] give A, and
        // randomDefaultSport never runs.
        return Single.just(new PrimitiveWrapper<SportBrandHolder>(null))
                .compose(with(this::lastPracticedSport))
                .compose(with(this::randomUserFavoriteSport))
                .compose(with(this::randomDefaultSport))
                .map(PrimitiveWrapper::getValue)
                .doOnError(error -> log.error("Can't find sport for WELCOME", error))
                .onErrorReturn(error -> SportKey.fromBrand(DCBrand.RUNNING))
                .flatMap(this::composeResult);
    }

    /**
     * Takes one current value of the history entry. An empty list or a null first element gives an
     * empty wrapper, so the favorite sport is tried next.
     */
    private Single<PrimitiveWrapper<SportBrandHolder>> lastPracticedSport() {
        return historyEntry.observeCurrent()
                .map(CacheResult::getResult)
                .map(lastActivities -> {
                    if (!lastActivities.isEmpty() && lastActivities.get(0) != null) {
                        DCActivity lastPractice = lastActivities.get(0);
                        log.debug("TOP WELCOME Last(sportId={}) of {} practices",
                                lastPractice.getSportId(), lastActivities.size());
                        return new PrimitiveWrapper<>(SportKey.fromSportId(lastPractice.getSportId()));
                    }
                    return new PrimitiveWrapper<>(null);
                });
    }

    private SingleTransformer<PrimitiveWrapper<SportBrandHolder>, PrimitiveWrapper<SportBrandHolder>> with(Callable<Single<PrimitiveWrapper<SportBrandHolder>>> callable) {
        // Hands RxUtils.runIf the wrapper's emptiness, the next step as a Callable, and a supplier
        // of the unchanged wrapper, so a sport found earlier is passed on.
        return single -> single.flatMap(wrapper -> RxUtils.runIf(wrapper.isEmpty(), callable, () -> wrapper));
    }

    private Single<PrimitiveWrapper<SportBrandHolder>> randomUserFavoriteSport() {
        // Sports built from the favorites entry, reduced to one random pick or an empty wrapper.
        return sportsHelper.processSportEntries(favoritesEntry)
                .doOnSubscribe(__ -> log.info("TOP_WELCOME randomUserFavoriteSport"))
                .map(this::randomOf);
    }

    private Single<PrimitiveWrapper<SportBrandHolder>> randomDefaultSport() {
        return sportsHelper.processSportEntries(true)
                .doOnSubscribe(__ -> log.info("TOP_WELCOME randomDefaultSport"))
                .map(this::randomOf);
    }

    private Single<WelcomeDto> composeResult(SportBrandHolder sport) {
        // Uses one current value of the profile entry, so a guest user still produces a result.
        return userProfileEntry.observeCurrent()
                .map(cacheResult -> {
                    DCUser user = cacheResult.getResult();
                    log.info("TOP_WELCOME composeResult({}), user = {}", sport.getSportId(), user);
                    return PersonalizedContentConverter.convertUser(user, imageApi.getWelcomeImageUrl(user.getGender(), sport), sport);
                });
    }

    private PrimitiveWrapper<SportBrandHolder> randomOf(List<SportBrandHolder> list) {
        // An empty list gives an empty wrapper, which lets the next source run. Otherwise the pick
        // is the first element of the randomized list, so a one-item list [A] always gives A.
        return list.isEmpty() ? new PrimitiveWrapper<>(null) : new PrimitiveWrapper<>((SportBrandHolder) LambdaUtils.randomize(list).get(0));
    }
}
