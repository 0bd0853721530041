/*
 * Enriches a cached list of personalized content previews with review statistics and, in one of
 * its two modes, with program and simple-session goals, then emits the joined list as a stream.
 * Each cache emission is kept in a shared reference, delayed, and switched into a related-content
 * stream built by one of two providers; switchMap drops the previous inner stream and takeUntil
 * ends it when the cache is invalidated. Review stats come from a per-type combination of network
 * and cache reads seeded with empty entries, while goals are read from the cache with a network
 * fallback. convertToPersonalizedContent then pairs each card with its stats and matching goal,
 * and the output is debounced by 600 ms.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.base.DCGoal;
import com.torrodex.coach.domain.coaching.DCBrand;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentExtended;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor.CoachingContent;
import com.torrodex.coach.domain.personalized.common.cache.CacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.LambdaUtils.Predicates;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType.PROGRAM_GOAL;
import static com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType.SIMPLE_SESSION_GOAL;
import static com.torrodex.coach.domain.utils.LambdaUtils.filter;
import static com.torrodex.coach.domain.utils.LambdaUtils.find;
import static com.torrodex.coach.domain.utils.LambdaUtils.map;
import static com.torrodex.coach.domain.utils.LambdaUtils.reduce;
import static com.torrodex.coach.domain.utils.RxUtils.callIfOrComplete;

public class PersonalizedDataCompanionFetcher {

    private static final Logger log = LoggerFactory.getLogger("PersonalizedContentReviewsFetcher");
    /**
     * Minimum age of the cache meta, in seconds, before a remote review-stats request is sent;
     * with fresher meta the stats are only observed and no request is made.
     */
    private static final int NETWORK_REVIEW_STATS_DEBOUNCE_SECONDS = 5;


    private final CoachingProvider coachingProvider;
    private final PersonalizedCacheGatewayApi cache;



    @Inject
    public PersonalizedDataCompanionFetcher(
            CoachingProvider coachingProvider,
            PersonalizedCacheGatewayApi cache
    ) {
        this.coachingProvider = coachingProvider;
        this.cache = cache;
    }

    /**
     * Each card is paired with its review stats and a matching goal; when withInitialEmpty is true
     * every inner stream starts with CoachingContent.EMPTY, so a list can be emitted before any
     * stats or goals arrive.
     */
    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>>>>
    observeWithRatingAndGoals(CacheEntry<List<DCPersonalizedContentPreview>> source, boolean withInitialEmpty) {
        return observeWithRelatedContent(source, (result) -> observeLinkedReviewStatsAndGoals(result, withInitialEmpty));
    }

    /**
     * Only review stats are loaded; the goal lists handed to CoachingContent are always empty, so
     * no goal lookup or goal request is made.
     */
    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>>>>
    observeWithRatingOnly(CacheEntry<List<DCPersonalizedContentPreview>> source, boolean withInitialEmpty) {
        return observeWithRelatedContent(source, (result) -> observeLinkedReviewStats(result, withInitialEmpty));
    }

    private Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>>>>
    observeWithRelatedContent(
            CacheEntry<List<DCPersonalizedContentPreview>> source,
            Function<
                    CacheResult<List<DCPersonalizedContentPreview>>,
                    Flowable<PersonalizedDataInteractor.CoachingContent>>
                    relatedContentProvider) {

        // Created once per call, so every subscriber of the returned Flowable shares it; the map
        // step reads it to convert related content against the latest card list.
        AtomicReference<CacheResult<List<DCPersonalizedContentPreview>>> lastCacheResult = new AtomicReference<>();

        // doOnNext runs before the delay, so the reference already holds the new result when its
        // inner stream starts; switchMap cancels the previous inner stream, and debounce emits
        // only after 600 ms without a new item.
        return source.observeData()
                .doOnNext(lastCacheResult::set)
                .delay(RxUtils.delayRandomly(100), TimeUnit.MILLISECONDS)
                .switchMap(pair -> relatedContentProvider.apply(pair).takeUntil(source.observeInvalidate()))
                .map(coachingContent -> convertToPersonalizedContent(lastCacheResult.get(), coachingContent))
                .debounce(600, TimeUnit.MILLISECONDS);
    }

    private Flowable<PersonalizedDataInteractor.CoachingContent> observeLinkedReviewStatsAndGoals(
            CacheResult<List<DCPersonalizedContentPreview>> result,
            boolean shouldSendInitial) {

        // Every enum value is a key in the map, so the get calls below never miss a key, even for
        // types that have no cards.
        Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> splittedCards = splitCoachingCardsByTypes(result.getResult());
        DCPersonalizedMeta meta = result.getMeta();

        // combineLatest emits only after the ratings stream and both goal Singles have each
        // produced a value; after that, each new ratings map is re-emitted with the same goal
        // lists.
        return Flowable.combineLatest(
                observeCoachingRating(splittedCards, meta),
                fetchProgramGoals(splittedCards.get(PROGRAM_GOAL)).toFlowable(),
                fetchSimpleSessionGoals(splittedCards.get(SIMPLE_SESSION_GOAL)).toFlowable(),
                CoachingContent::new
        )
                .startWith(initialCoachingContent(shouldSendInitial));
    }

    private Flowable<PersonalizedDataInteractor.CoachingContent> observeLinkedReviewStats(
            CacheResult<List<DCPersonalizedContentPreview>> cacheResult,
            boolean shouldSendInitial) {

        List<DCPersonalizedContentPreview> cacheResources = cacheResult.getResult();
        DCPersonalizedMeta meta = cacheResult.getMeta();
        Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> splittedCards = splitCoachingCardsByTypes(cacheResources);

        // Goals are skipped here, so each ratings map becomes a CoachingContent with two empty
        // goal lists.
        return observeCoachingRating(splittedCards, meta)
                .map(coachingReviewStats -> new CoachingContent(coachingReviewStats, Collections.emptyList(), Collections.emptyList()))
                .startWith(initialCoachingContent(shouldSendInitial));
    }

    /**
     * Cards whose types are A, B, A give A mapped to the two A cards, B to one card, and each
     * remaining enum value to an empty list.
     */
    private static Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> splitCoachingCardsByTypes(List<DCPersonalizedContentPreview> cacheResources) {
        Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> splittedCards = new HashMap<>();
        for (DCPersonalizedContentType type : DCPersonalizedContentType.values()) {
            List<DCPersonalizedContentPreview> filtered = LambdaUtils.filter(cacheResources, x -> x.getType() == type);
            splittedCards.put(type, filtered);
        }
        return splittedCards;
    }


    /**
     * One stream per rated type is combined, so nothing is emitted until every type has emitted at
     * least once; each combination is reduced onto a fresh map that holds empty stats for every
     * rated card id.
     */
    private Flowable<HashMap<String, DCReviewStats>> observeCoachingRating(Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> splittedBy, DCPersonalizedMeta meta) {
        List<DCPersonalizedContentType> coachingTypesWithRating = DCPersonalizedContentType.valuesWithRating();

        return Flowable.combineLatest(
                map(coachingTypesWithRating,
                        type -> fetchReviewStatsOfType(type.asOpinionsResource(), splittedBy.get(type), meta)),
                listOfSingleMap ->
                        reduce(
                                asEmptyReviewMap(splittedBy, coachingTypesWithRating),
                                LambdaUtils.map(listOfSingleMap, map -> (Map<String, DCReviewStats>) map),
                                (left, right) -> {
                                    // Entries from left overwrite the same keys in right, and
                                    // right itself is changed and returned as the new accumulator.
                                    right.putAll(left);
                                    return right;
                                }
                        )
        );
    }


    private Flowable<Map<String, DCReviewStats>> fetchReviewStatsOfType(
            DCResourceType resource,
            List<DCPersonalizedContentPreview> cards,
            DCPersonalizedMeta meta
    ) {
        // fromCallable delays the filtering until subscription; only cards whose type has
        // hasRating contribute their ids.
        return Single.fromCallable(() -> map(filter(cards, x -> x.getType().hasRating), DCPersonalizedContentPreview::getId))
                .flatMapPublisher(ids -> {
                    // With no ids, a single empty map is emitted and neither the network nor the
                    // cache is touched.
                    if (ids.isEmpty()) return Flowable.just(Collections.emptyMap());

                        // If the meta is older than 5 seconds, requestReviewStats runs first;
                        // otherwise this Completable completes at once and only the observation
                        // below runs.
                        Completable requestRemote = callIfOrComplete(
                        meta.isOlderThan(
                                NETWORK_REVIEW_STATS_DEBOUNCE_SECONDS,
                                TimeUnit.SECONDS
                        ),
                        () -> coachingProvider.requestReviewStats(resource, ids)
                    );

                    // Each network map is saved to the cache, and a failed save is ignored so the
                    // map is still passed on; if the network stream fails, it is replaced by a
                    // fresh observation of the same stats with no saving. Null values are removed,
                    // and the leading empty map lets the cache be read before any network result.
                    // Each item is then merged with the cached ratings for the same ids.
                    return requestRemote.andThen(coachingProvider.observeReviewStats(resource, ids))
                            .flatMapSingle(ratingsMapFromNetwork ->
                                    cache.saveRating(ratingsMapFromNetwork)
                                            .onErrorComplete()
                                            .toSingleDefault(ratingsMapFromNetwork)
                            )
                            .onErrorResumeNext(e -> {
                                // on error, keep observing the review stats without saving them
                                return coachingProvider.observeReviewStats(resource, ids);
                            })
                            .map(map -> LambdaUtils.filterMap(map, mapItem -> mapItem.getValue() != null))
                            .startWith(Collections.emptyMap()) // emits the cached ratings before any network result
                            .flatMapSingle(reviewsFromInternet -> cache
                                    .fetchRatingsOf(ids)
                                    .map(reviewsFromCache -> LambdaUtils.<String, DCReviewStats>mergeMaps(
                                            (left, right) -> left == null, reviewsFromInternet, reviewsFromCache
                                    ))
                            );
                });
    }


    /**
     * Reads program goals for the given cards from the cache and requests them remotely only when
     * the cache returns nothing; any error ends as an empty list, so the combineLatest in
     * observeLinkedReviewStatsAndGoals always receives a value.
     */
    private Single<List<ProgramGoal>> fetchProgramGoals(List<DCPersonalizedContentPreview> goalCards) {
        // Filled inside defer and read in the flatMap below, which runs later in the same
        // subscription, so the remote request sees the same filtered cards.
        AtomicReference<List<DCPersonalizedContentPreview>> cardsReference = new AtomicReference<>();
        return Single.defer(() -> {
            List<DCPersonalizedContentPreview> programGoalCards = filter(goalCards, x -> x.getType() == PROGRAM_GOAL);
            cardsReference.set(programGoalCards);

            // With no cards the empty list also reaches the flatMap below, which then calls
            // requestRemoteGoals with an empty list; that call returns an empty list without any
            // network request.
            if (programGoalCards.isEmpty()) return Single.just(Collections.<ProgramGoal>emptyList());

            // A non-numeric id throws here; the error is turned into an empty list by the
            // onErrorReturn below, which then leads to a remote request.
            List<Integer> goalIds = map(programGoalCards, x -> Integer.valueOf(x.getId()));
            return cache.fetchGoalsOf(goalIds);
        })
                .onErrorReturn(e -> Collections.<ProgramGoal>emptyList())
                .<List<ProgramGoal>>flatMap(cachedGoals -> {
                    // An empty cached list, including one produced by a cache error, is treated as
                    // a miss, and the goals fetched from the network are saved before being
                    // returned.
                    if (cachedGoals.isEmpty()) {
                        return requestRemoteGoals(cardsReference.get())
                                .flatMap(goalsFromNetwork ->
                                        cache.saveGoals(goalsFromNetwork)
                                                .toSingleDefault(goalsFromNetwork)
                                );
                    } else return Single.just(cachedGoals);
                })
                .onErrorReturn(e -> Collections.<ProgramGoal>emptyList());
    }

    /**
     * Same flow as fetchProgramGoals, applied to simple-session goals with their own cache and
     * remote calls.
     */
    private Single<List<SimpleSessionGoal>> fetchSimpleSessionGoals(List<DCPersonalizedContentPreview> goalCards) {
        AtomicReference<List<DCPersonalizedContentPreview>> cardsReference = new AtomicReference<>();
        return Single.defer(() -> {
            List<DCPersonalizedContentPreview> programGoalCards = filter(goalCards, x -> x.getType() == SIMPLE_SESSION_GOAL);
            cardsReference.set(programGoalCards);

            if (programGoalCards.isEmpty()) return Single.just(Collections.<SimpleSessionGoal>emptyList());

            List<Integer> goalIds = map(programGoalCards, x -> Integer.valueOf(x.getId()));
            return cache.fetchSimpleGoalsOf(goalIds);
        })
                .onErrorReturn(e -> Collections.<SimpleSessionGoal>emptyList())
                .<List<SimpleSessionGoal>>flatMap(cachedGoals -> {
                    if (cachedGoals.isEmpty()) {
                        return requestRemoteSimpleGoals(cardsReference.get())
                                .flatMap(goalsFromNetwork ->
                                        cache.saveSimpleGoals(goalsFromNetwork)
                                        .toSingleDefault(goalsFromNetwork));

                    } else return Single.just(cachedGoals);
                })
                .onErrorReturn(e -> Collections.<SimpleSessionGoal>emptyList());
    }

    /**
     * One remote request is made per distinct brand among the cards, and the results are reduced
     * to the requested goal ids.
     */
    private Single<List<ProgramGoal>> requestRemoteGoals(List<DCPersonalizedContentPreview> goalCards) {
        List<Integer> goalIds = map(goalCards, x -> Integer.valueOf(x.getId()));
        List<DCBrand> brands = LambdaUtils.distinct(map(goalCards, DCPersonalizedContentPreview::getBrand));
        List<Single<RxUtils.RxZipResult<List<ProgramGoal>>>> brandRequests = map(map(brands, coachingProvider::getProgramGoals),
                x -> x.compose(new RxUtils.MapZipResultTransformer<>())
        );

        // Single.zip over an empty list would produce no value, so with no brands an empty list is
        // returned directly.
        if (brandRequests.isEmpty()) return Single.just(Collections.emptyList());

        return Single.zip(
                brandRequests,
                x -> {
                    // Single.zip hands over an Object array, so each result is cast back; null
                    // results are dropped before the goal lists of all brands are merged.
                    List<RxUtils.RxZipResult<List<ProgramGoal>>> typedOutputs = map(x, res -> (RxUtils.RxZipResult<List<ProgramGoal>>) res);
                    List<List<ProgramGoal>> goalBlocs = map(typedOutputs, y -> y.result);
                    return LambdaUtils.merge(filter(goalBlocs, Predicates::notNull));
                }
        ).map(goalList -> filterRemoteGoals(goalList, goalIds));
    }

    private Single<List<SimpleSessionGoal>> requestRemoteSimpleGoals(List<DCPersonalizedContentPreview> goalCards) {
        List<Integer> goalIds = map(goalCards, x -> Integer.valueOf(x.getId()));
        List<DCBrand> brands = LambdaUtils.distinct(map(goalCards, DCPersonalizedContentPreview::getBrand));
        List<Single<RxUtils.RxZipResult<List<SimpleSessionGoal>>>> brandRequests = map(map(brands, brand -> coachingProvider.getSimpleSessionGoals(brand)),
                x -> x.compose(new RxUtils.MapZipResultTransformer<>())
        );

        if (brandRequests.isEmpty()) return Single.just(Collections.emptyList());
 
        return Single.zip(
                brandRequests,
                x -> {
                    List<RxUtils.RxZipResult<List<SimpleSessionGoal>>> typedOutputs = map(x, res -> (RxUtils.RxZipResult<List<SimpleSessionGoal>>) res);
                    List<List<SimpleSessionGoal>> goalBlocs = map(typedOutputs, y -> y.result);
                    return LambdaUtils.merge(filter(goalBlocs, Predicates::notNull));
                }
        ).map(goalList -> filterRemoteSimpleGoals(goalList, goalIds));
    }

    /**
     * Children are flattened in alongside the top-level goals before filtering. For example, with
     * goalIds [7] and a parent goal 3 that has child 7, the result is only child 7.
     */
    private List<ProgramGoal> filterRemoteGoals(List<ProgramGoal> goalsFromNetwork, List<Integer> goalIds) {
        List<ProgramGoal> merge = LambdaUtils.flatten(map(goalsFromNetwork, ProgramGoal::getChildren));
        merge.addAll(goalsFromNetwork);
        return filter(merge, goal -> goalIds.contains(goal.getId()));
    }

    private List<SimpleSessionGoal> filterRemoteSimpleGoals(List<SimpleSessionGoal> goalsFromNetwork, List<Integer> goalIds) {
        return filter(goalsFromNetwork, goal -> goalIds.contains(goal.getId()));
    }

    /**
     * defer checks the flag on each subscription: true gives one EMPTY item and false gives
     * nothing, so startWith adds nothing.
     */
    private static Flowable<CoachingContent> initialCoachingContent(boolean shouldSendInitial) {
        return Flowable.defer(() -> {
            if (shouldSendInitial) return Flowable.just(CoachingContent.EMPTY);
            else return Flowable.empty();
        });
    }

    private static PrimitiveWrapper<List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>>>
    convertToPersonalizedContent(CacheResult<List<DCPersonalizedContentPreview>> cacheResult, CoachingContent related) {
        // A failed cache read yields a wrapper holding null instead of a list.
        CacheResult.State state = cacheResult.getState();
        if (state == CacheResult.State.FAIL)
            return PrimitiveWrapper.of(null);

        List<DCPersonalizedContentPreview> basicCoachingCards = cacheResult.getResult();
        return
                PrimitiveWrapper.of(
                        map(
                                basicCoachingCards,
                                x -> {
                                    // A goal matches when its id, written as a string, equals the
                                    // card id and its kind matches the card type; for example,
                                    // card "42" of type PROGRAM_GOAL matches a program goal with
                                    // id 42 but not a simple-session goal with id 42.
                                    DCGoal goal = find(
                                            related.goals,
                                            goalSeek -> x.getId().contentEquals(String.valueOf(goalSeek.getId())) &&
                                                    isSameGoalType(goalSeek, x.getType())
                                    );
                                    // Cards with no entry in the reviews map get a null rating.
                                    DCReviewStats ratingOfGoal = related.reviews.get(x.getId());
                                    return new DCPersonalizedContentExtended<>(x, Pair.of(ratingOfGoal, goal));
                                }
                        )
                );
    }

    /**
     * Any goal that is not a simple-session goal is treated as a program goal.
     */
    private static boolean isSameGoalType(DCGoal goal, DCPersonalizedContentType typeOfCard) {
        if (goal.isSimpleSessionGoal())
            return typeOfCard.equals(SIMPLE_SESSION_GOAL);
        else
            return typeOfCard.equals(PROGRAM_GOAL);
    }

    /**
     * Builds a map with an empty review entry for every distinct card id of the given types.
     */
    private static HashMap<String, DCReviewStats> asEmptyReviewMap(Map<DCPersonalizedContentType, List<DCPersonalizedContentPreview>> mapOfResources, List<DCPersonalizedContentType> coachingTypesWithRating){
        List<DCPersonalizedContentPreview> filterContentWithRatings = LambdaUtils.flatten(map(coachingTypesWithRating, mapOfResources::get));
        // Duplicate ids collapse, so ids "a", "a", "b" give two entries.
        List<String> distinctCardsWithRating = LambdaUtils.distinct(map(filterContentWithRatings, DCPersonalizedContentPreview::getId));
        HashMap<String, DCReviewStats> initialStatsForCards = new HashMap<>(distinctCardsWithRating.size());
        for (String id : distinctCardsWithRating)
            initialStatsForCards.put(id, DCReviewStats.emptyOf(id));
        return initialStatsForCards;
    }

}
