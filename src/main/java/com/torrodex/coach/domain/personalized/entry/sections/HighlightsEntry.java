/*
 * Builds the highlights section. It reads the highlight list for the default locale from the
 * coaching catalog, then fetches each distinct highlight's resource according to its kind:
 * program, program goal, article, simple session or simple-session goal. Each resource becomes a
 * preview. The per-item requests run through Single.zip, each wrapped in a PrimitiveWrapper and an
 * RxZipResult so that processZip can unwrap them, drop nulls and remove duplicate ids. After
 * success, review statistics for program, session and article previews are requested as a side
 * task with errors ignored.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.HighlightContent;
import com.torrodex.coach.domain.entities.coaching.program.ProgramGoal;
import com.torrodex.coach.domain.entities.coaching.simple.SimpleSessionGoal;
import com.torrodex.coach.domain.entities.opinions.DCResourceType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentPreview;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentType;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedSection;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.common.cache.SupportSectionCacheEntry;
import com.torrodex.coach.domain.utils.LambdaUtils.Predicates;
import com.torrodex.coach.domain.utils.RxUtils.MapZipResultTransformer;
import com.torrodex.coach.domain.utils.RxUtils.RxZipResult;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import static com.torrodex.coach.domain.di.PrimitiveWrapper.of;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapHighlightArticle;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapHighlightProgram;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapHighlightProgramGoal;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapHighlightSimpleSession;
import static com.torrodex.coach.domain.personalized.PersonalizedContentConverter.mapHighlightSimpleSessionGoal;
import static com.torrodex.coach.domain.utils.LambdaUtils.distinctBy;
import static com.torrodex.coach.domain.utils.LambdaUtils.filter;
import static com.torrodex.coach.domain.utils.LambdaUtils.find;
import static com.torrodex.coach.domain.utils.LambdaUtils.map;

public class HighlightsEntry extends SupportSectionCacheEntry {

    private final CoachingCatalogFetcherGateway coachingGateway;
    private final CoachingProvider coachingProvider;
    private final ArticlesGatewayApi articlesGateway;

    @Inject
    public HighlightsEntry(PersonalizedCacheGatewayApi personalizedCacheGateway,
                           SchedulersWrapper workerThread,
                           CoachingCatalogFetcherGateway coachingGateway,
                           CoachingProvider coachingProvider,
                           ArticlesGatewayApi articlesGateway) {
        super(DCPersonalizedSection.HIGHLIGHTS, personalizedCacheGateway, workerThread);
        this.coachingGateway = coachingGateway;
        this.coachingProvider = coachingProvider;
        this.articlesGateway = articlesGateway;
    }

    @Override
    protected Single<List<DCPersonalizedContentPreview>> collectData() {
        // The locale is read at subscription time via fromCallable. The review trigger runs as a
        // side effect on success; the section's list is emitted without waiting for it.
        return Single.fromCallable(Locale::getDefault)
                .flatMap(coachingGateway::getHighlights)
                .flatMap(this::fetchResources)
                .doOnSuccess(this::triggerReviewLoading);
    }

    private Single<List<DCPersonalizedContentPreview>> fetchResources(List<HighlightContent> highlights) {
        // Single.zip over an empty list of sources emits no list, so the empty case is answered
        // directly. defer delays the choice until subscription. Highlights sharing a distinct id
        // are reduced to one before requests are built.
        return Single.defer(() -> highlights.isEmpty()
                ? Single.just(Collections.emptyList())
                : Single.zip(prepareRequests(distinctBy(highlights, HighlightContent::getDistinctId)), this::processZip));
    }

    private List<DCPersonalizedContentPreview> processZip(Object[] results) {
        // Each zip slot is an RxZipResult. Its result is taken first, then the wrapper's value,
        // giving null when the wrapper is absent or holds null, such as a goal id not found in its
        // list. Nulls are filtered out and previews sharing an id are reduced to one.
        return distinctBy(filter(map(map(results, this::<PrimitiveWrapper<DCPersonalizedContentPreview>>extractResults),
                wrapper -> wrapper != null ? wrapper.getValue() : null), Predicates::notNull), DCPersonalizedContentPreview::getId);
    }

    /**
     * The cast holds because every source built by prepareRequests is typed to emit RxZipResult of
     * PrimitiveWrapper of a preview; zip hands them over as plain Objects.
     */
    private <T> T extractResults(Object result) {
        //noinspection unchecked
        return (T) ((RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>) result).result;
    }

    /**
     * One request per distinct highlight, in list order. The switch has no default, so a type not
     * matched by any case adds no request.
     */
    private List<Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>>> prepareRequests(List<HighlightContent> highlights) {
        List<Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>>> requests = new ArrayList<>();
        for (HighlightContent entry : distinctBy(highlights, HighlightContent::getDistinctId)) {
            switch (entry.getType()) {
                case PROGRAM:
                    requests.add(fetchProgram(entry));
                    break;
                case GOAL:
                    requests.add(fetchGoal(entry));
                    break;
                case ARTICLE:
                    requests.add(fetchArticle(entry));
                    break;
                case SIMPLE_SESSION:
                    requests.add(fetchSimpleSession(entry));
                    break;
                case SIMPLE_GOAL:
                    requests.add(fetchSimpleGoal(entry));
                    break;
            }
        }

        return requests;
    }

    /**
     * Each fetch follows the same shape: load the resource, map it to a preview, wrap it in
     * PrimitiveWrapper, and compose MapZipResultTransformer so the output has the RxZipResult form
     * that processZip unwraps.
     */
    private Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>> fetchProgram(HighlightContent entry) {
        return coachingGateway.getProgram(entry.getProgramId(), entry.getLocale())
                .map(program -> mapHighlightProgram(program, entry))
                .map(PrimitiveWrapper::of)
                .compose(new MapZipResultTransformer<>());
    }

    private Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>> fetchArticle(HighlightContent entry) {
        return articlesGateway.getAdviceByUid(entry.getAdviceId(), entry.getLocale())
                .map(advice -> mapHighlightArticle(advice, entry))
                .map(PrimitiveWrapper::of)
                .compose(new MapZipResultTransformer<>());
    }

    private Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>> fetchGoal(HighlightContent entry) {
        // Loads every program goal for the brand and searches the tree for the wanted id. The
        // result is wrapped with of() because RxJava's map may not return null, so a goal that is
        // not found still travels as a wrapper.
        return coachingGateway.getProgramGoals(entry.getBrand(), entry.getLocale())
                .map(goals -> of(findGoal(goals, entry.getGoalId())))
                .map(goal -> of(mapHighlightProgramGoal(goal.getValue(), entry)))
                .compose(new MapZipResultTransformer<>());
    }

    private Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>> fetchSimpleSession(HighlightContent entry) {
        return coachingGateway.getSimpleSession(entry.getSimpleSessionId(), entry.getLocale())
                .map(content -> mapHighlightSimpleSession(content, entry))
                .map(PrimitiveWrapper::of)
                .compose(new MapZipResultTransformer<>());
    }

    private Single<RxZipResult<PrimitiveWrapper<DCPersonalizedContentPreview>>> fetchSimpleGoal(HighlightContent entry) {
        return coachingGateway.getSimpleSessionGoals(entry.getBrand(), entry.getLocale())
                .map(goals -> of(findSimpleGoal(goals, entry.getSimpleSessionGoalId())))
                .map(goal -> of(mapHighlightSimpleSessionGoal(goal.getValue(), entry)))
                .compose(new MapZipResultTransformer<>());
    }

    private ProgramGoal findGoal(List<ProgramGoal> goals, String goalWantedId) {
        // Ids are compared as strings via String.valueOf, so an id of 12 matches "12". The current
        // level is checked first; only then is each goal's subtree searched in order. Example: for
        // goals [A with child C, B] and C's id, neither A nor B matches, so the search recurses
        // into A's children and returns C. Null means no match anywhere in the tree.
        ProgramGoal result = find(goals, it -> String.valueOf(it.getId()).equals(goalWantedId));
        if (result != null) {
            return result;
        }

        for (ProgramGoal goal : goals) {
            if (goal.getChildren().size() > 0) {
                result = findGoal(goal.getChildren(), goalWantedId);
                if (result != null)
                    return result;
            }
        }

        return null;
    }

    private SimpleSessionGoal findSimpleGoal(List<SimpleSessionGoal> goals, String goalWantedId) {
        // Unlike findGoal, only the top-level list is searched, with the same string comparison;
        // null when absent.
        return find(goals, it -> String.valueOf(it.getId()).equals(goalWantedId));
    }

    private void triggerReviewLoading(List<DCPersonalizedContentPreview> previews) {
        // All three tasks run together, and mergeArrayDelayError lets any one finish even if
        // another fails. The subscription has no handlers and the section does not wait on it.
        Completable.mergeArrayDelayError(
                getReviewTask(DCPersonalizedContentType.ADVICE, previews),
                getReviewTask(DCPersonalizedContentType.PROGRAM, previews),
                getReviewTask(DCPersonalizedContentType.SIMPLE_SESSION, previews)
        ).subscribe();
    }

    private Completable getReviewTask(DCPersonalizedContentType type, List<DCPersonalizedContentPreview> previews) {
        // Ids of previews of the given content type are collected first. Only PROGRAM,
        // SIMPLE_SESSION and ADVICE map to a review resource type. Any other type, or a type with
        // no matching previews, completes immediately without a request. Example: two PROGRAM
        // previews lead to one requestReviewStats call for PROGRAM with both ids, and any error
        // from it is swallowed by onErrorComplete.
        List<String> typeIds = map(filter(previews, (preview) -> preview.getType() == type), DCPersonalizedContentPreview::getId);
        DCResourceType resType = null;
        switch (type) {
            case PROGRAM:
                resType = DCResourceType.PROGRAM;
                break;
            case SIMPLE_SESSION:
                resType = DCResourceType.SESSION;
                break;
            case ADVICE:
                resType = DCResourceType.ARTICLE;
                break;
        }

        if (resType != null && !typeIds.isEmpty()) {
            return coachingProvider.requestReviewStats(resType, typeIds).onErrorComplete();
        } else {
            return Completable.complete();
        }
    }
}
