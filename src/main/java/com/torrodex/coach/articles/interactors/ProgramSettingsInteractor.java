/*
 * Loads a training program's preview and plan and merges them into the schedule settings for that
 * program. getProgramSchedule reuses the last loaded preview and plan when both match the
 * requested id; otherwise it loads both together and remembers the new pair. Both public lookups
 * run on the IO scheduler and pass failures to a LookupErrorHandler, with a label naming the
 * lookup and the id.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.LabelStore;
import com.torrodex.coach.articles.contract.TrainingPlanRepository;
import com.torrodex.coach.articles.errors.ErrorHandler;
import com.torrodex.coach.articles.lookup.LookupErrorHandler;
import com.torrodex.coach.articles.program.ProgramPreview;
import com.torrodex.coach.articles.program.ProgramSettingsWrapper;
import com.torrodex.coach.articles.programplan.ProgramPlan;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.domain.utils.RxUtils;

public class ProgramSettingsInteractor implements ProgramLookup {
    private final LabelStore programSource;
    private final TrainingPlanRepository settingsSource;
    private final SchedulersWrapper schedulers;

    private final LookupErrorHandler previewLogger;

    /**
     * Written together by cachePair but read without a lock, so loadCachedOrFetch copies each into
     * a local before checking it.
     */
    private volatile ProgramPreview cachedProgram = null;
    private volatile ProgramPlan cachedSettings = null;

    public ProgramSettingsInteractor(LabelStore programSource, TrainingPlanRepository settingsSource, ErrorClassifierApi errorReporter, SchedulersWrapper syncScheduler) {
        this.programSource = programSource;
        this.settingsSource = settingsSource;
        this.schedulers = syncScheduler;
        this.previewLogger = new LookupErrorHandler(new ErrorHandler("ProgramSettingsInteractor", errorReporter));
    }

    private void cachePair(Pair<ProgramPreview, ProgramPlan> pair) {
        cachedProgram = pair.first;
        cachedSettings = pair.second;
    }

    /**
     * Only the title comes from the preview; notifications, frequency, start date and training
     * days all come from the plan.
     */
    private ProgramSettingsWrapper toProgramSettings(Pair<ProgramPreview, ProgramPlan> pair) {
        ProgramPreview program = pair.first;
        ProgramPlan settings = pair.second;
        return new ProgramSettingsWrapper(
            program.getTitle(),
            settings.getNotificationsConfig(),
            settings.getFrequency(),
            settings.getStartDate(),
            settings.getTrainingDays()
        );
    }

    @Override
    public Single<ProgramPreview> getProgramDetails(String programId) {
        // Goes to the label source on every call and never reads or fills the cache.
        return programSource.loadLabelInfo(programId)
            .subscribeOn(schedulers.getIo())
            .T(error -> programPreviewError(programId, error));
    }

    private SingleSource programPreviewError(String labelId, Throwable error) throws Exception {
        return previewLogger.handleLookupError(error, "getProgramPreview(%s)", labelId);
    }

    @Override
    public Single<ProgramSettingsWrapper> getProgramSchedule(String programId) {
        // Single.defer re-runs the cache check for every subscription, so a later call sees the
        // pair stored by an earlier one.
        return Single.defer(() -> loadCachedOrFetch(programId))
            .x(this::cachePair)
            .L(this::toProgramSettings)
            .subscribeOn(schedulers.getIo())
            .T(error -> settingsError(programId, error));
    }

    // Reuses the cached pair only when both parts belong to the requested program.
    private SingleSource loadCachedOrFetch(String programId) throws Exception {
        final ProgramPreview program = cachedProgram;
        final ProgramPlan settings = cachedSettings;
        // Ids match ignoring case, so a cache filled for "Run5k" also serves "RUN5K". A cached
        // preview and plan that belong to different programs are not reused together.
        if (program != null && program.getModelId().equalsIgnoreCase(programId) && settings != null && settings.getProgramId().equalsIgnoreCase(programId)) {
            return Single.just(Pair.of(program, settings));
        }
        // Loads the preview and the plan for the same id and pairs them, unwrapping each through
        // getOrThrow.
        return Single.zip(
            programSource.loadLabelInfo(programId).k(new RxUtils.MapZipResultTransformer<>()),
            settingsSource.fetchPlan(programId).k(new RxUtils.MapZipResultTransformer<>()),
            (previewLoader, settingsLoader) -> Pair.of(
                previewLoader.getOrThrow(),
                settingsLoader.getOrThrow()
            )
        );
    }

    private SingleSource settingsError(String labelId, Throwable error) throws Exception {
        return previewLogger.handleLookupError(error, "getSettings(%s)", labelId);
    }

}
