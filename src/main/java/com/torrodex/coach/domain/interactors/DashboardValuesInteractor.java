/*
 * Reads and writes a sport's dashboard settings through the values repository: the auto-mode flag
 * and the single displayed value. It also reads the metrics disabled in settings and tells whether
 * a sport's values may be customized. Repository calls are subscribed on the IO scheduler. A
 * MissingDashboardConfigurationException becomes an error only in developer builds; other builds
 * get a default instead, which is completion, true for auto mode, or the values of sport 121.
 * Other errors go to ErrorHandlingHelper along with the method name and arguments.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.DashboardSingleValue;
import com.torrodex.coach.domain.entities.sport.DCSportType;
import com.torrodex.coach.domain.error.MissingDashboardConfigurationException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.DashboardValuesRepository;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardDisabledMetricsSource;
import com.torrodex.coach.domain.realEntities.dashboard.ExcludedMetricsConfig;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class DashboardValuesInteractor {
    private static final String TAG = "DashboardValuesInteractor";

    private final DashboardValuesRepository valuesRepository;
    private final DashboardDisabledMetricsSource disabledMetricsSource;
    private final ErrorHandlingHelper errorHandling;
    private final SchedulersWrapper schedulers;
    private final DCSportGatewayApi dcSportGateway;
    private final BuildConfiguration buildConfiguration;

    @Inject
    public DashboardValuesInteractor(DCSportGatewayApi dcSportGateway,
                                     DashboardValuesRepository valuesRepository, DashboardDisabledMetricsSource disabledMetricsSource,
                                     SchedulersWrapper schedulers, ErrorClassifierApi errorClassifier, BuildConfiguration buildConfiguration) {
        this.dcSportGateway = dcSportGateway;
        this.valuesRepository = valuesRepository;
        this.disabledMetricsSource = disabledMetricsSource;
        this.schedulers = schedulers;
        // The helper is created per instance from this class's TAG and the injected classifier;
        // only the classifier comes from injection.
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
        this.buildConfiguration = buildConfiguration;
    }

    /**
     * Outside developer mode, a save that fails for a missing configuration still reports
     * completion to the caller.
     */
    public Completable changeMode(int sportId, boolean auto) {
        return valuesRepository.saveAuto(sportId, auto)
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> {
                    if (error instanceof MissingDashboardConfigurationException) {
                        return handleOrThrowCompletable(error);
                    } else {
                        return errorHandling.resumeCompletable(error, "changeMode(%d, %b)", sportId, auto);
                    }
                });
    }

    /**
     * firstOrError turns an empty repository stream into a NoSuchElementException, which goes to
     * the generic handler. A missing configuration yields true outside developer mode.
     */
    public Single<Boolean> isAuto(int sportId) {
        return valuesRepository.isAuto(sportId)
                .firstOrError()
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> {
                    if (error instanceof MissingDashboardConfigurationException) {
                        return handleOrThrowSingle(error, true);
                    } else {
                        return errorHandling.resumeSingle(error, "isAuto(%d)", sportId);
                    }
                });
    }

    public Completable saveValue(int sportId, DashboardSingleValue value) {
        return valuesRepository.saveValue(sportId, value)
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> {
                    if (error instanceof MissingDashboardConfigurationException) {
                        return handleOrThrowCompletable(error);
                    } else {
                        return errorHandling.resumeCompletable(error, "saveValue(%d, %s)", sportId, value);
                    }
                });
    }

    /**
     * Only the first emission is used. The sport 121 fallback Single is created whenever the
     * configuration of another sport is missing, even in developer builds, but it is only subscribed when it is
     * returned.
     */
    public Single<DashboardSingleValue> loadValues(int sportId) {
        return valuesRepository.observeValues(sportId)
                .firstOrError()
                .subscribeOn(schedulers.getIo())
                .onErrorResumeNext(error -> {
                    // Example: a missing configuration for sport 5 returns loadValues(121) outside
                    // developer mode, giving sport 121's values. If sport 121 is missing too, the
                    // sportId == 121 branch yields an error Single, so the recursion stops after
                    // one step and the error still reaches the caller.
                    if (error instanceof MissingDashboardConfigurationException) {
                        // fall back to the values stored for sport 121
                        return handleOrThrowSingle(error, sportId == 121 ? Single.<DashboardSingleValue>error(error) : loadValues(121));
                    } else {
                        return errorHandling.resumeSingle(error, "observeValues(%d)", sportId);
                    }
                });
    }

    public Flowable<List<Metric>> observeDisabledSettingsMetrics() {
        // Errors from the disabled-metrics source go to the generic handler. No subscribeOn is
        // applied here, unlike the repository calls.
        return disabledMetricsSource.observeDisabledMetrics()
                .map(ExcludedMetricsConfig::getSettings)
                .onErrorResumeNext(error -> {
                    return errorHandling.resumeFlowable(error, "observeDisabledSettingsMetrics");
                });
    }

    public Single<Boolean> checkValuesCustomizable(int sportId){
        // A sport is customizable unless its type is IMMERSION or INDOOR, so an INDOOR sport gives
        // false. A null type matches neither constant and gives true.
        return dcSportGateway.getSport(sportId)
            .map(sport -> {
                DCSportType type = sport.getType();
                return (type != DCSportType.IMMERSION) && (type != DCSportType.INDOOR);
            })
            .onErrorResumeNext(error -> errorHandling.resumeSingle(error, "checkValuesCustomizable(%d)", sportId));
    }

    /**
     * Developer builds surface the missing-configuration error, while other builds treat the call
     * as completed.
     */
    private Completable handleOrThrowCompletable(Throwable error) {
        return buildConfiguration.getType().isDeveloperMode() ? Completable.error(error) : Completable.complete();
    }

    /**
     * This overload takes a fallback Single, used where the default must itself be loaded, as in
     * loadValues.
     */
    private <T> Single<T> handleOrThrowSingle(Throwable error, Single<T> success) {
        return buildConfiguration.getType().isDeveloperMode() ? Single.error(error) : success;
    }

    /**
     * This overload wraps a plain default value, such as true in isAuto.
     */
    private <T> Single<T> handleOrThrowSingle(Throwable error, T success) {
        return buildConfiguration.getType().isDeveloperMode() ? Single.error(error) : Single.just(success);
    }
}
