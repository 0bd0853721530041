/*
 * Serves the personalized screen's data streams by reading cache entries held by the controller
 * and reshaping each emission for display. Section streams come through the companion fetcher,
 * which pairs each preview with review stats and a goal. This class then keeps only the review, or
 * builds a highlight argument, and sorts each list by priority; highlights are also ordered by
 * type. Programs underway are sorted by date relative to today and then by priority, and the
 * welcome stream begins with a card built from the current user. Invalidate, refresh and update
 * calls are passed straight to the controller or the cache updater.
 */
package com.torrodex.coach.domain.personalized;

import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.base.DCGoal;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.key.SportKey;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentExtended;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.entities.personalized.HighlightArgument;
import com.torrodex.coach.domain.entities.personalized.WelcomeDto;
import com.torrodex.coach.domain.entities.review.DCReviewStats;
import com.torrodex.coach.domain.personalized.common.storage.CacheResult;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.utils.ComparatorUtils;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aggregates data from different cache entries for presentation layer
 */
public class PersonalizedDataInteractor {

    private static final Logger log = LoggerFactory.getLogger("PersonalizedDataInteractor");

    private final UserProfileEntry userProfileEntry;

    private final PersonalizedCacheUpdater cacheUpdater;

    /**
     * Source of every cache entry read here, both the named entries and the entries map used for
     * per-section refresh.
     */
    private final PersonalizedCacheController controller;

    private final PersonalizedDataCompanionFetcher companionFetcher;

    @Inject
    public PersonalizedDataInteractor(
            UserProfileEntry userProfileEntry,
            PersonalizedCacheUpdater cacheUpdater,
            PersonalizedCacheController controller,
            PersonalizedDataCompanionFetcher companionFetcher) {
        this.userProfileEntry = userProfileEntry;
        this.cacheUpdater = cacheUpdater;
        this.controller = controller;
        this.companionFetcher = companionFetcher;
    }

    /**
     * Sorts by the priority of the preview the extractor pulls from each element; a smaller
     * priority value comes first.
     */
    private static <T> List<T> sortByPriority(
            List<T> list,
            Function<T, DCPersonalizedContentPreview> extractor) {
        return sortByPriority(list, byPriority(extractor));
    }

    private static <T> List<T> sortByPriority(List<T> list, Comparator<T> comparator) {
        // Passes the comparator's compare method as the function LambdaUtils.sort takes.
        return LambdaUtils.sort(list, comparator::compare);
    }

    /**
     * Chains the ComparatorUtils date comparator, relative to today, with preview priority.
     * LocalDate.now() is read on each call, and the stream calls this once per emission, so every
     * new list is sorted against the current day.
     */
    private static List<DCPersonalizedContentExtended<LocalDate>> sortProgramsUnderway(
            List<DCPersonalizedContentExtended<LocalDate>> list) {
        return LambdaUtils.sort(list, ComparatorUtils.chainComparators(
                PersonalizedDataInteractor.<DCPersonalizedContentExtended<LocalDate>>byRelativeTo(LocalDate.now(), DCPersonalizedContentExtended::getArgument),
                PersonalizedDataInteractor.<DCPersonalizedContentExtended<LocalDate>>byPriority(DCPersonalizedContentExtended::getPreview))::compare);
    }

    /**
     * Builds one key per preview as its highlight type order plus priority times 100, so priority
     * dominates while type orders stay below 100. For example, priority 1 with type order 7 gives
     * 107, which sorts before priority 2 with type order 3, which gives 203.
     */
    private static <T> Comparator<T> byPriorityAndTypeForHighlights(Function<T, DCPersonalizedContentPreview> extractor) {
        return (o1, o2) -> {
            // RxJava's Function.apply declares a checked Exception, which Comparator.compare
            // cannot throw, so it is rethrown wrapped in a RuntimeException.
            try {
                DCPersonalizedContentPreview preview1 = extractor.apply(o1);
                DCPersonalizedContentPreview preview2 = extractor.apply(o2);
                long key1 = preview1.getType().getTypeOrderForHighlights() + preview1.getPriority() * 100;
                long key2 = preview2.getType().getTypeOrderForHighlights() + preview2.getPriority() * 100;
                return (int) (key1) - (int) (key2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    private static <T> Comparator<T> byPriority(Function<T, DCPersonalizedContentPreview> extractor) {
        return (o1, o2) -> {
            try {
                long priority1 = extractor.apply(o1).getPriority();
                long priority2 = extractor.apply(o2).getPriority();
                // The difference is cast to int, so priorities 3 and 5 give -2 and the priority-3
                // item sorts first.
                return (int) (priority1 - priority2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    private static <T> Comparator<T> byRelativeTo(LocalDate today, Function<T, LocalDate> argumentMapper) {
        // Compares each element's date, taken by argumentMapper, against today using the AS_IS
        // strategy.
        return ComparatorUtils.relativePartialComparator(today, ComparatorUtils.RelativeDateStrategy.AS_IS, argumentMapper);
    }

    public Completable invalidate() {
        return controller.invalidateAll();
    }

    public Disposable refresh() {
        return controller.refreshAll();
    }

    public Completable refresh(DCPersonalizedSection section) {
        // Looks up the section's entry in the controller by its cache name and refreshes it with a
        // fixed reason string.
        return controller.entries.get(section.nameInCache).refresh("section refresh");
    }

    public void update(CacheUpdateEvent... events) {
        cacheUpdater.update(events);
    }

    public Flowable<WelcomeDto> observeWelcome() {
        // The default card for the current user is emitted first, then every cached welcome
        // result; distinctUntilChanged drops a cached card equal to the one just emitted.
        return controller.welcomeEntry.observeData()
                .map(CacheResult::getResult)
                .startWith(defaultCardOfCurrentUser().toFlowable())
                .distinctUntilChanged();
    }

    public Flowable<List<DCPersonalizedContentExtended<DCReviewStats>>> observeNews() {
        // Unlike the other section streams, this one unwraps the PrimitiveWrapper: an empty
        // wrapper becomes a new empty list, so subscribers always receive a list. Each list keeps
        // only review stats and is sorted by preview priority.
        return companionFetcher.observeWithRatingAndGoals(controller.newsEntry, true)
                .map(it -> it.map(this::extractReviews))
                .map(it -> it.map(list -> sortByPriority(list, DCPersonalizedContentExtended::getPreview)))
                .map(it -> it.isEmpty() ? new ArrayList<DCPersonalizedContentExtended<DCReviewStats>>() : it.getValue())
                .distinctUntilChanged();
    }

    public Flowable<List<DCPersonalizedContentExtended<LocalDate>>> observeProgramsUnderway() {
        return controller.programsUnderwayEntry.observeData()
                .map(CacheResult::getResult)
                .map(PersonalizedDataInteractor::sortProgramsUnderway)
                .distinctUntilChanged();
    }

    /**
     * Counts the same cached list that observeProgramsUnderway sorts; a count is emitted only when
     * it changes.
     */
    public Flowable<Integer> observeProgramsUnderwayCount() {
        return controller.programsUnderwayEntry.observeData()
                .map(CacheResult::getResult)
                .map(List::size)
                .distinctUntilChanged();
    }

    /**
     * Uses the rating-only companion source and keeps the wrapper, so an empty wrapper reaches
     * subscribers as is.
     */
    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<DCReviewStats>>>> observeSimpleSessions() {
        return companionFetcher.observeWithRatingOnly(controller.coachingSessionsEntry, true)
                .map(it -> it.map(this::extractReviews))
                .map(it -> it.map(list -> sortByPriority(list, DCPersonalizedContentExtended::getPreview)))
                .distinctUntilChanged();
    }

    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<DCReviewStats>>>> observePrograms() {
        // Same pipeline as observeSimpleSessions, applied to the coaching programs entry.
        return companionFetcher.observeWithRatingOnly(controller.coachingProgramsEntry, true)
                .map(it -> it.map(this::extractReviews))
                .map(it -> it.map(list -> sortByPriority(list, DCPersonalizedContentExtended::getPreview)))
                .distinctUntilChanged();
    }

    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<HighlightArgument>>>> observeHighlights() {
        // Items with neither a review nor a goal are dropped, and the rest are ordered by priority
        // and then type order; the other sections sort by priority alone.
        return companionFetcher.observeWithRatingAndGoals(controller.highlightsEntry, false)
                .map(it -> it.map(this::extractHighlights))
                .map(it -> it.map(this::sortHighlights))
                .distinctUntilChanged();
    }

    public Flowable<PrimitiveWrapper<List<DCPersonalizedContentExtended<DCReviewStats>>>> observeProAdvices() {
        return companionFetcher.observeWithRatingAndGoals(controller.proAdviceEntry, true)
                .map(it -> it.map(this::extractReviews))
                .map(it -> it.map(list -> sortByPriority(list, DCPersonalizedContentExtended::getPreview)))
                .distinctUntilChanged();
    }

    private List<DCPersonalizedContentExtended<HighlightArgument>> extractHighlights(
            List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>> list) {
        // Maps each item to a highlight that carries both halves of its pair, or to null when the
        // pair is null or both halves are null, and then filters the nulls out. A list of three in
        // which one item has no review and no goal yields two highlights.
        return LambdaUtils.filter(LambdaUtils.map(list, item -> {
                    Pair<DCReviewStats, DCGoal> argument = item.getArgument();
                    return argument != null && (argument.first != null || argument.second != null) ?
                            new DCPersonalizedContentExtended<>(
                                    item.getPreview(),
                                    new HighlightArgument(argument.first, argument.second)
                            ) : null;
                }),
                LambdaUtils.Predicates::notNull);
    }

    private List<DCPersonalizedContentExtended<DCReviewStats>> extractReviews(
            List<DCPersonalizedContentExtended<Pair<DCReviewStats, DCGoal>>> list) {
        // Keeps every item and its preview and replaces the pair with its review stats. The goal
        // is discarded, and a null pair becomes a null argument.
        return LambdaUtils.map(list, item -> new DCPersonalizedContentExtended<>(
                item.getPreview(),
                item.getArgument() == null ? null : item.getArgument().first));
    }

    private Single<WelcomeDto> defaultCardOfCurrentUser() {
        // Builds the welcome card from the current user with an empty string and an invalid sport
        // key, giving observeWelcome something to emit before the cache does.
        return userProfileEntry.currentUser()
                .map(user -> PersonalizedContentConverter.convertUser(user, "", SportKey.invalid()));
    }

    private List<DCPersonalizedContentExtended<HighlightArgument>> sortHighlights(List<DCPersonalizedContentExtended<HighlightArgument>> list) {
        return LambdaUtils.sort(list, PersonalizedDataInteractor.<DCPersonalizedContentExtended<HighlightArgument>>byPriorityAndTypeForHighlights(DCPersonalizedContentExtended::getPreview)::compare);
    }

    /**
     * Bundles review stats with a single goal list that holds all program goals followed by all
     * simple-session goals.
     */
    @SuppressWarnings("unused")
    protected static class CoachingContent {
        public final Map<String, DCReviewStats> reviews;
        public final List<DCGoal> goals;

        public static CoachingContent EMPTY = new CoachingContent(
                Collections.emptyMap(), Collections.emptyList(), Collections.emptyList());

        CoachingContent(
                Map<String, DCReviewStats> reviews,
                List<ProgramGoal> programGoals,
                List<SimpleSessionGoal> simpleSessionGoals) {
            this.reviews = reviews;
            // The goals list is a new ArrayList, separate from both input lists; the reviews map
            // is stored as passed.
            this.goals = new ArrayList<>();
            this.goals.addAll(programGoals);
            this.goals.addAll(simpleSessionGoals);
        }
    }


}
