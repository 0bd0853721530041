/*
 * Combines sport/brand lists from cache entries or ready Singles into one cleaned list. Each
 * public method builds its source Single, either by zipping all requests or by an ordered merge of
 * two entries, and passes it to processSports with three options. The options append the cached
 * default sports, keep only items matching the cached coaching sports, and keep only items whose
 * brand is available for a resource type in the app's locale. processSports then rebuilds each
 * item as a SportKey, drops invalid items and removes duplicates, running on the worker scheduler.
 */
package com.torrodex.coach.domain.personalized.common.helper;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.entities.key.SportBrandHolder;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.utils.LambdaUtils;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SportsEntryHelper {
    private static final Logger log = LoggerFactory.getLogger("SportsHelper");

    /**
     * Source of the default sports list and the coaching sports list used by the optional steps.
     */
    private final PersonalizedCacheGatewayApi cache;
    private final Scheduler workerThread;
    private final FeatureConfigurationGatewayApi featureConfigGateway;
    private final AppLanguageInteractor languageInteractor;

    public SportsEntryHelper(final PersonalizedCacheGatewayApi cacheData,
                             final FeatureConfigurationGatewayApi featureConfigGateway,
                             final AppLanguageInteractor languageInteractor,
                             final Scheduler workerThread) {
        this.cache = cacheData;
        this.workerThread = workerThread;
        this.featureConfigGateway = featureConfigGateway;
        this.languageInteractor = languageInteractor;
    }

    /**
     * Processes cache entries of List of {@link SportBrandHolder}
     *
     * @param cacheEntries list of {@link CacheEntry} to process
     * @return single, result is SportBrand list
     */
    @SafeVarargs
    public final Single<List<SportBrandHolder>> processSportEntries(final CacheEntry<List<SportBrandHolder>>... cacheEntries) {
        // No defaults, no coaching filter and no resource type filter.
        return processCoachingSportEntries(false, false, null, cacheEntries);
    }

    @SafeVarargs
    public final Single<List<SportBrandHolder>> processCoachingSportEntries(final boolean withDefaults,
                                                                            final boolean filterToAvailableCoaching,
                                                                            final DCResourceType resourceType,
                                                                            final CacheEntry<List<SportBrandHolder>>... cacheEntries) {
        // Each entry contributes its current cached result, and all entries are zipped, so any
        // failing entry fails the whole result.
        return processRequests(
                withDefaults,
                filterToAvailableCoaching,
                resourceType,
                LambdaUtils.map(cacheEntries, entry -> entry.observeCurrent().map(CacheResult::getResult))
        );
    }


    /**
     * Processes cache entries of List of {@link SportBrandHolder}
     *
     * @param withDefaults include defaults
     * @param cacheEntries list of {@link CacheEntry} to process
     * @return single, result is SportBrand list
     */
    @SafeVarargs
    public final Single<List<SportBrandHolder>> processSportEntries(final boolean withDefaults, final CacheEntry<List<SportBrandHolder>>... cacheEntries) {
        return processRequests(
                withDefaults,
                false,
                null,
                LambdaUtils.map(cacheEntries, entry -> entry.observeCurrent().map(CacheResult::getResult))
        );
    }

    /**
     * Process two sport entries in zip/merge mode
     *
     * @param primary   sports
     * @param secondary sports to add to result
     * @return zipped sports
     */
    public final Single<List<SportBrandHolder>> processOrderedSportEntries(final CacheEntry<List<SportBrandHolder>> primary,
                                                                           final CacheEntry<List<SportBrandHolder>> secondary) {

        // Defaults are always appended here, with neither filter applied.
        return processSports(
                orderedZip(
                        primary.observeCurrent().map(CacheResult::getResult),
                        secondary.observeCurrent().map(CacheResult::getResult)
                ),
                true,
                false,
                null
        );
    }

    /**
     * Merges sport requests into a single stream without defaults or filtering
     *
     * @param requests single list of {@link SportBrandHolder}
     * @return compound request result with no changes
     */
    @SafeVarargs
    public final Single<List<SportBrandHolder>> processRequests(final Single<List<SportBrandHolder>>... requests) {
        return processRequests(Arrays.asList(requests));
    }

    /**
     * Merges list sport  and filters result, if needed
     *
     * @param requests source requests
     * @return compound result
     */
    public Single<List<SportBrandHolder>> processRequests(final List<Single<List<SportBrandHolder>>> requests) {
        // No defaults or filters, but the invalid-item removal and deduplication in processSports
        // still apply.
        return processRequests(false, false, null, requests);
    }

    /**
     * Remove duplicate items and filter them, if needed
     *
     * @param withDefaults             include default sports
     * @param filterToAvailableCoaching include only sports that are among the cached coaching sports
     * @param filterByResourceType     include sports by resource type. if null-- does not filter
     * @param requests                 source requests
     * @return compound result
     */
    public Single<List<SportBrandHolder>> processRequests(final boolean withDefaults,
                                                          final boolean filterToAvailableCoaching,
                                                          final DCResourceType filterByResourceType,
                                                          final List<Single<List<SportBrandHolder>>> requests) {
        return processSports(
                zipRequests(requests),
                withDefaults,
                filterToAvailableCoaching,
                filterByResourceType
        );
    }

    public String debug(List<SportBrandHolder> list) {
        // Renders only the sport ids, so items that differ only by brand print the same.
        return LambdaUtils.printIterable(LambdaUtils.map(list, SportBrandHolder::getSportId));
    }

    private Single<List<SportBrandHolder>> processSports(final Single<List<SportBrandHolder>> observable,
                                                         final boolean withDefaults,
                                                         final boolean filterToAvailableCoaching,
                                                         final DCResourceType filterByResourceType) {
        // The source list is passed to merge before the defaults, and the coaching intersection
        // uses SAME_BRAND_OR_SPORT matching rather than equals. The locale is read when the source
        // emits, not when the chain is built.
        return observable
                .flatMap(runIf(
                        withDefaults,
                        source -> Single.fromCallable(() -> LambdaUtils.merge(source, cache.defaultSports()))
                ))
                .flatMap(runIf(
                        filterToAvailableCoaching,
                        source -> Single.fromCallable(() -> LambdaUtils.intersection(source, cache.coachingSports(), SportBrandHolder.SAME_BRAND_OR_SPORT))
                ))
                .flatMap(sports -> filterByActivityType(sports, filterByResourceType, languageInteractor.getLocale()))
                .map(LambdaUtils::distinct)
                .map(sports -> LambdaUtils.<SportBrandHolder, SportBrandHolder>map(sports, it -> SportKey.full(it.getSportId(), it.getBrand())))
                .map(sports -> {
                    // After rebuilding, coaching mode also keeps brand-only items with sport id 0
                    // and a positive brand id, while the other modes require a positive sport id.
                    if (filterToAvailableCoaching) {
                        return LambdaUtils.filter(sports, it -> it.getBrandId() > 0 || it.getSportId() > 0);
                    } else {
                        return LambdaUtils.filter(sports, it -> it.getSportId() > 0);
                    }
                })
                .map(sports -> LambdaUtils.distinctBy(sports, it -> it.getSportId() > 0 ? "sport:" + it.getSportId() : "brand:" + it.getBrandId()))
                .map(sports -> {
                    // The previous step keys items by sport id when that is positive and by brand
                    // id otherwise, so two items with sport id 5 collapse to one. In coaching mode
                    // this step then keeps one item per brand id, so two sports with brand id 3
                    // collapse to one, and so do items whose brand id is 0.
                    if (filterToAvailableCoaching) {
                        return LambdaUtils.distinctBy(sports, SportBrandHolder::getBrandId);
                    } else {
                        return sports;
                    }
                })
                .subscribeOn(workerThread);
    }

    private Function<List<SportBrandHolder>, Single<List<SportBrandHolder>>> runIf(final boolean condition,
                                                                                   final Function<List<SportBrandHolder>, Single<List<SportBrandHolder>>> process) {
        // The condition is fixed when the function is built, so for a given chain the step is
        // either always applied or always a pass-through.
        return source -> {
            if (condition) {
                return process.apply(source);
            } else {
                return Single.just(source);
            }
        };
    }

    private Single<List<SportBrandHolder>> zipRequests(List<Single<List<SportBrandHolder>>> result) {
        // Starts from an empty list, so no requests yield an empty result. Each request's list is
        // passed to merge before the list built from earlier requests, and zip fails the whole
        // result if any request fails.
        return LambdaUtils.reduce(Single.just(Collections.emptyList()), result,
                (accumulator, item) -> item.zipWith(accumulator, LambdaUtils::merge));
    }

    private Single<List<SportBrandHolder>> orderedZip(final Single<List<SportBrandHolder>> primary,
                                                      final Single<List<SportBrandHolder>> secondary) {
        return primary
                .zipWith(secondary, (primarySports, secondarySports) -> {
                    final List<SportBrandHolder> mergedList = new ArrayList<>();
                    final List<SportBrandHolder> inBoth = new ArrayList<>();
                    final List<SportBrandHolder> primaryOnly = new ArrayList<>();
                    // For primary [A, B] and secondary [B, C], inBoth is [B], primaryOnly is [A]
                    // and the merged list is [B, A, B, C]; the repeated B is left for the
                    // deduplication in processSports.
                    for (SportBrandHolder item : primarySports) {
                        if (secondarySports.contains(item)) {
                            inBoth.add(item);
                        } else {
                            primaryOnly.add(item);
                        }
                    }
                    mergedList.addAll(inBoth);
                    mergedList.addAll(primaryOnly);
                    mergedList.addAll(secondarySports);
                    return mergedList;
                });
    }

    private Single<List<SportBrandHolder>> filterByActivityType(List<SportBrandHolder> it, DCResourceType resourceType, Locale locale) {
        // A null type skips the gateway call entirely.
        if (resourceType == null) return Single.just(it);
        // An item is kept when its brand is found by the contains method of the returned brands.
        return featureConfigGateway.getAvailableBrands(resourceType, locale)
                .map(availableBrands -> LambdaUtils.filter(it, h -> availableBrands.contains(h.getBrand())));
    }
}
