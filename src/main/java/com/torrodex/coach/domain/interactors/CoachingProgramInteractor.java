/*
 * Loads a Program by model id, in the app's locale, through the catalog fetcher, and keeps the
 * last fetched program in a one-slot weak cache. It also reports whether another plan may be
 * added, based on the count of stored plans. Errors on both paths go through helpers built in the
 * constructor from the injected classifier and TAG.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.coaching.ProgramErrorHandlingHelper;
import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import io.reactivex.Single;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class CoachingProgramInteractor {

    private static final String TAG = "RemoteCoachingProgramInteractor";

    /**
     * canPlanMore is true while 0 to 4 plans are stored and false from 5 on.
     */
    private static final int PLAN_LIMIT = 5;

    private final CoachingCatalogFetcherGateway fetcher;
    private final SchedulersWrapper schedulers;
    private final ProgramPlanGatewayApi planStorage;
    private final AppLanguageInteractor appLanguageProvider;
    private final ErrorHandlingHelper errorHandling;
    private final ProgramErrorHandlingHelper programErrorHandling;

    //1-Slot Cache
    private WeakReference<Program> programCache = new WeakReference<>(null);

    @Inject
    public CoachingProgramInteractor(CoachingCatalogFetcherGateway fetcher,
                                     ProgramPlanGatewayApi planStorage,
                                     AppLanguageInteractor appLanguageProvider,
                                     ErrorClassifierApi classifier,
                                     SchedulersWrapper schedulers) {

        this.fetcher = fetcher;
        this.schedulers = schedulers;
        this.planStorage = planStorage;
        this.appLanguageProvider = appLanguageProvider;
        // Both helpers share this TAG and classifier, since the program helper wraps the general
        // one.
        this.errorHandling = new ErrorHandlingHelper(TAG, classifier);
        this.programErrorHandling = new ProgramErrorHandlingHelper(errorHandling);
    }

    public Single<Program> getProgram(final String modelId) {

        return Single

                .defer(() -> {
                    Program cachedProgram = programCache.get();

                    if (cachedProgram != null && modelId.equals(cachedProgram.getModelId())) { //Cache Hit
                        return Single
                                .just(cachedProgram)
                                .subscribeOn(schedulers.getAsync())
                                .observeOn(schedulers.getMain());
                    } else { //Cache Miss
                        // Clearing before the fetch means a failed fetch leaves the cache empty
                        // instead of holding a program with another id.
                        programCache = new WeakReference<>(null); //First clear the cached reference

                        return fetcher
                                .getProgram(modelId, appLanguageProvider.getLocale())
                                .doOnSuccess(program -> programCache = new WeakReference<>(program)); // and finally replace with fetched program
                    }
                })

                .onErrorResumeNext(e -> programErrorHandling.remoteSingle(e, "getProgram(%s)", modelId))
                .subscribeOn(schedulers.getAsync())
                .observeOn(schedulers.getMain());
    }

    public Single<Boolean> canPlanMore() {
        // No observeOn is applied here, so unlike getProgram the result is delivered on the async
        // scheduler.
        return planStorage
                .getAllProgramPlans()
                .map(allPlans -> allPlans.size() < PLAN_LIMIT)
                .onErrorResumeNext(e -> errorHandling.resumeSingle(e, "canPlanMore()"))
                .subscribeOn(schedulers.getAsync());
    }
}
