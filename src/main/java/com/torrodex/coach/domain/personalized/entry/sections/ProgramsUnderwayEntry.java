/*
 * Builds the list of underway-program cards for the PROGRAM_UNDERWAY cache entry. On each refresh,
 * collectData reads one value of the plan interactor's progress flag and returns an empty list
 * while a database update runs. Otherwise it loads every program id and, for each one, combines
 * that program's plan, next session and preview into a ProgramContentResponse that holds either
 * those parts or an error. Failed programs, and programs whose plan is marked to delete, are
 * dropped. The rest are sorted by plan timestamp through BY_FIRST_CREATED and converted to preview
 * cards.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlanEntry;
import com.torrodex.coach.domain.entities.personalized.DC24CacheEntry;
import com.torrodex.coach.domain.entities.personalized.DCPersonalizedContentExtended;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.personalized.PersonalizedContentConverter;
import com.torrodex.coach.domain.personalized.common.cache.SupportMetaCacheEntry;
import com.torrodex.coach.domain.personalized.common.storage.RuntimeStorage;
import com.torrodex.coach.domain.utils.ComparatorUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The value type is the list of converted cards, and the base class stores it under
 * PROGRAM_UNDERWAY.
 */
public class ProgramsUnderwayEntry extends SupportMetaCacheEntry<List<DCPersonalizedContentExtended<LocalDate>>> {
    /**
     * Used only for its progress stream, which decides whether a refresh runs or is skipped.
     */
    private final ProgramPlanInteractor programUpdateInteractor;
    private final ProgramPlanGatewayApi planGateway;
    private final ProgramGatewayApi programGateway;

    /**
     * Compares results by programCreated, which fetchRequiredProgramContent fills from the plan's
     * timestamp, so this is the order the cards end up in.
     */
    public static Comparator<ProgramContentResult> BY_FIRST_CREATED = ComparatorUtils.propertyComparator(ProgramContentResult::getProgramCreated);

    @Inject
    public ProgramsUnderwayEntry(ProgramPlanInteractor programUpdateInteractor, ProgramGatewayApi programGateway, ProgramPlanGatewayApi planGateway,
                                 PersonalizedCacheGatewayApi cacheGateway, SchedulersWrapper schedulers) {
        // The runtime storage is created for the same key with an empty list as its starting
        // value, matching the value collectData returns when it skips.
        super(DC24CacheEntry.PROGRAM_UNDERWAY, RuntimeStorage.storageOfSubject(DC24CacheEntry.PROGRAM_UNDERWAY, Collections.emptyList()), schedulers, cacheGateway);
        this.programUpdateInteractor = programUpdateInteractor;
        this.planGateway = planGateway;
        this.programGateway = programGateway;
    }

    @Override
    protected Single<List<DCPersonalizedContentExtended<LocalDate>>> collectData() {
        // firstOrError takes only the flag's current value instead of waiting for the update to
        // end; if the stream completes without a value, the Single fails.
        return programUpdateInteractor.observeProgress().firstOrError()
                .flatMap(inProgress -> {
                    if (inProgress) {
                        log.warn("update skipped, because database update is in progress");
                        return Single.just(Collections.emptyList());
                    } else {
                        log.info("update started");
                        return collectUnderwayCardsFromStorage();
                    }
                });
    }

    @Override
    protected Single<PrimitiveWrapper<List<DCPersonalizedContentExtended<LocalDate>>>> collectCachedData() {
        // Delegates to the base class unchanged, so cached data for this entry comes from the
        // shared cache handling.
        return super.collectCachedData();
    }

    private Single<List<DCPersonalizedContentExtended<LocalDate>>> collectUnderwayCardsFromStorage() {
        // Example: ids A, B and C, where B's plan is marked to delete, give responses A, error and
        // C; flatMapMaybe drops B, and A and C are sorted by plan timestamp. flatMapSingle can
        // emit in completion order, and the sort makes the order fixed again. An error that
        // escapes the chain, such as getAllProgramIds failing, becomes an empty list for the whole
        // section.
        return programGateway.getAllProgramIds().flatMapObservable(Observable::fromIterable)
                .flatMapSingle(this::fetchRequiredProgramContent)
                .flatMapMaybe(response -> response.getError() != null ? Maybe.empty() : Maybe.just(response.getResult()))
                .toSortedList(BY_FIRST_CREATED).onErrorReturn(throwable -> Collections.emptyList())
                .map(PersonalizedContentConverter::mapUnderwayToPreviews);
    }

    /**
     * Each source goes through MapZipResultTransformer, so the combiner receives wrappers and
     * tests their result fields for null. The untyped results are cast back to their concrete
     * types.
     */
    private Single<ProgramContentResponse> fetchRequiredProgramContent(String programId) {
        return Single.zip(
                planGateway.getProgramPlan(programId).compose(new RxUtils.MapZipResultTransformer<>()),
                planGateway.getNextSession(programId, true).compose(new RxUtils.MapZipResultTransformer<>()),
                programGateway.getProgramPreview(programId).compose(new RxUtils.MapZipResultTransformer<>()),
                (planResult, nextSessionResult, previewResult) -> {
                    // If any of the three parts is missing, the response carries the error that
                    // RxUtils.findError picks from the three wrappers.
                    if (previewResult.result != null && nextSessionResult.result != null && planResult.result != null) {
                        // All parts loaded, but a plan flagged for deletion is still turned into
                        // an error, so the program is filtered out downstream.
                        if (((ProgramPlan) planResult.result).isToDelete()) {
                            log.warn("fetched program({}) with plan marked to delete!", programId);
                            return new ProgramContentResponse(new IllegalStateException("Plan marked to delete"));
                        }
                        // The plan's timestamp becomes programCreated, the sort key used by
                        // BY_FIRST_CREATED.
                        return new ProgramContentResponse((ProgramPreview) previewResult.result, (ProgramPlanEntry) nextSessionResult.result, ((ProgramPlan) planResult.result).getTimestamp());
                    } else {
                        return new ProgramContentResponse(RxUtils.findError(previewResult, nextSessionResult, planResult));
                    }
                });
    }

    /**
     * Carries either the three fetched values or a Throwable. A non-null getError marks the
     * response as failed.
     */
    static class ProgramContentResponse {

        private final ProgramPreview preview;
        private final ProgramPlanEntry plan;
        private final DateTime programCreated;
        private final Throwable error;

        public ProgramContentResponse(ProgramPreview preview, ProgramPlanEntry plan, DateTime programCreated) {
            this.preview = preview;
            this.plan = plan;
            this.programCreated = programCreated;
            this.error = null;
        }

        /**
         * Failure form: all data fields are null, so getResult on such a response holds only
         * nulls.
         */
        public ProgramContentResponse(Throwable error) {
            this.preview = null;
            this.plan = null;
            this.programCreated = null;
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }

        /**
         * Builds a new result on each call without checking error. The caller checks getError
         * first.
         */
        public ProgramContentResult getResult() {
            return new ProgramContentResult(preview, plan, programCreated);
        }
    }

    /**
     * Success payload that the sort and PersonalizedContentConverter read. Its constructor is
     * package-private, so it is only built within this package.
     */
    public static class ProgramContentResult {
        private final ProgramPreview preview;
        private final ProgramPlanEntry plan;
        private final DateTime programCreated;

        ProgramContentResult(ProgramPreview preview, ProgramPlanEntry plan, DateTime programCreated) {
            this.preview = preview;
            this.plan = plan;
            this.programCreated = programCreated;
        }

        public ProgramPreview getPreview() {
            return preview;
        }

        public ProgramPlanEntry getPlan() {
            return plan;
        }

        public DateTime getProgramCreated() {
            return programCreated;
        }

        @Override
        public String toString() {
            return "ProgramContentResult{" +
                    "preview=" + preview +
                    ", plan=" + plan +
                    ", programCreated=" + programCreated +
                    '}';
        }
    }
}
