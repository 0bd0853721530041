/*
 * Builds the settings view of a program from its preview and its plan, and keeps the last loaded
 * pair in memory. getSettings serves that pair when both parts belong to the requested id;
 * otherwise it loads both from storage together. In either case the pair is cached again, turned
 * into a ProgramSettingsWrapper, and any error goes through the shared error helper.
 * getProgramPreview reads storage directly and neither uses nor fills the cache.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.coaching.ProgramErrorHandlingHelper;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview;
import com.torrodex.coach.domain.entities.coaching.program.ProgramSettingsWrapper;
import com.torrodex.coach.domain.entities.coaching.program.plan.ProgramPlan;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.Single;
import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

public class ProgramSettingsInteractor {

    private static final String TAG = "ProgramSettingsInteractor";

    private final SchedulersWrapper schedulers;
    private final ProgramPlanGatewayApi planStorage;
    private final ProgramGatewayApi programStorage;
    private final ProgramErrorHandlingHelper coachingErrorHandling;

    /**
     * The two fields are written one after the other. getSettings checks both against the
     * requested id, so a preview and a plan from different programs are never paired.
     */
    private volatile ProgramPreview program = null;
    private volatile ProgramPlan plan = null;

    @Inject
    public ProgramSettingsInteractor(
            ProgramGatewayApi programStorage,
            ProgramPlanGatewayApi planStorage,
            ErrorClassifierApi errorClassifierApi,
            SchedulersWrapper schedulers) {
        this.programStorage = programStorage;
        this.planStorage = planStorage;
        this.schedulers = schedulers;
        this.coachingErrorHandling = new ProgramErrorHandlingHelper(
                new ErrorHandlingHelper(TAG, errorClassifierApi));
    }

    @NonNull
    public Single<ProgramSettingsWrapper> getSettings(@NonNull String programId) {
        // defer reads the cache when the Single is subscribed, not when getSettings is called.
        // doOnSuccess also runs on a cache hit, rewriting the same values, and the io scheduler
        // applies to the storage reads.
        return Single.defer(() -> {
            // Each field is read once into a local, so the id check and the returned pair see the
            // same objects even if another call replaces the cache. Ids are compared ignoring
            // case.
            ProgramPreview programState = program;
            ProgramPlan planState = plan;
            if (programState != null && programState.getModelId().equalsIgnoreCase(programId) &&
                    planState != null && planState.getProgramId().equalsIgnoreCase(programId)) {
                return Single.just(Pair.of(programState, planState));
            } else {
                // The preview and the plan load together. Each result passes through
                // MapZipResultTransformer and is unwrapped with getOrThrow when the two are
                // combined.
                return Single.zip(
                        programStorage.getProgramPreview(programId)
                                .compose(new RxUtils.MapZipResultTransformer<>()),
                        planStorage.getProgramPlan(programId)
                                .compose(new RxUtils.MapZipResultTransformer<>()),
                        (result, result1) -> Pair.of(result.getOrThrow(), result1.getOrThrow())
                );
            }
        })
                .doOnSuccess(this::cacheProgramAndPlan)
                .map(this::createProgramSettings)
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> coachingErrorHandling.localSingle(error,
                        "getSettings(%s)", programId));
    }

    @NonNull
    public Single<ProgramPreview> getProgramPreview(@NonNull String programId) {
        // Does not consult or update the cached pair.
        return programStorage.getProgramPreview(programId)
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> coachingErrorHandling.localSingle(error,
                        "getProgramPreview(%s)", programId));
    }

    private void cacheProgramAndPlan(Pair<ProgramPreview, ProgramPlan> data) {
        program = data.first;
        plan = data.second;
    }

    private ProgramSettingsWrapper createProgramSettings(Pair<ProgramPreview, ProgramPlan> data) {
        ProgramPreview program = data.first;
        ProgramPlan plan = data.second;
        // The title comes from the preview; the notification flags, frequency, start date and
        // training days come from the plan.
        return new ProgramSettingsWrapper(program.getTitle(),
                plan.isScheduleNotificationsEnabled(),
                plan.isNotificationsDayBeforeEnabled(),
                plan.isNotificationsSessionDayEnabled(),
                plan.getFrequency(),
                plan.getStartDate(),
                plan.getTrainingDays()
        );
    }

}
