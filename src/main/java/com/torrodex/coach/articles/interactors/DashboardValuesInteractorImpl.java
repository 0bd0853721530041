/*
 * Exposes dashboard value settings per item and per sport as reactive calls, and runs
 * settings-repository work on the IO scheduler. Each public method attaches its own private error
 * handler. That handler either applies the build-type rule or passes the failure to the shared
 * ErrorHandlingHelper with a formatted label. The three generic helpers read the build type each
 * time an error arrives rather than once at construction. getSessionData is both a public entry
 * point and the fallback source that its own error handler calls.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.domain.entities.DashboardSingleValue;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.auth.AuthException;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.ItemSettings;
import com.torrodex.coach.articles.contracts.SportRepository;
import com.torrodex.coach.articles.dashboard.ExcludedMetricsMapper;
import com.torrodex.coach.articles.dashboard9.ExcludedMetricsProvider;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.domain.entities.sport.DCSportType;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import java.util.List;

/**
 * Dashboard settings per sport or item. An AuthException becomes an error only in debug builds and
 * a fixed fallback in all other builds. Any other failure goes to ErrorHandlingHelper with the method
 * label and its arguments.
 */
public class DashboardValuesInteractorImpl implements SessionDataStore {

    private final ItemSettings settingsRepository;
    private final SportRepository valuesRepository;
    private final SchedulersWrapper scheduler;
    private final ExcludedMetricsProvider metricsSource;
    private final ErrorHandlingHelper errorLogger;
    /**
     * Read on every error by the three helpers below, so the debug check reflects the build type
     * at the moment a failure happens.
     */
    private final BuildConfiguration errorPolicy;

    public DashboardValuesInteractorImpl(SportRepository valuesRepository,
                                         ItemSettings settingsRepository,
                                         ExcludedMetricsProvider metricsSource,
                                         SchedulersWrapper scheduler,
                                         ErrorClassifierApi errorReporter,
                                         BuildConfiguration errorPolicy) {
        this.valuesRepository = valuesRepository;
        this.settingsRepository = settingsRepository;
        this.metricsSource = metricsSource;
        this.scheduler = scheduler;
        // One helper is built here from the class label and the injected reporter, and every
        // handler below shares it.
        this.errorLogger = new ErrorHandlingHelper("DashboardValuesInteractor", errorReporter);
        this.errorPolicy = errorPolicy;
    }

    /**
     * For Completable calls a debug build re-emits the original error; any other build completes
     * normally, so the caller sees the save or mode change as successful.
     */
    private Completable errorCompletable(Throwable e) {
        if (errorPolicy.getType().isDebugBuild()) {
            return Completable.error(e);
        } else {
            return Completable.complete();
        }
    }

    /**
     * Like errorOrValue, but the non-debug branch returns a whole Single, which lets the caller
     * substitute another lookup instead of a constant.
     */
    private <T> Single<T> errorOrFallback(Throwable e, Single<T> fallback) {
        if (errorPolicy.getType().isDebugBuild()) {
            return Single.error(e);
        } else {
            return fallback;
        }
    }

    private <T> Single<T> errorOrValue(Throwable e, T value) {
        if (errorPolicy.getType().isDebugBuild()) {
            return Single.error(e);
        } else {
            return Single.just(value);
        }
    }

    /**
     * An AuthException follows the build-type rule; any other failure is reported with the item
     * and flag, e.g. item 3 and true give the label "changeMode(3, true)".
     */
    private CompletableSource onChangeModeError(int item, boolean enabled, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorCompletable(e);
        } else {
            return errorLogger.handleMaybe(e, "changeMode(%d, %b)", item, enabled);
        }
    }

    /**
     * Yields false only for IMMERSION and INDOOR; every other DCSportType yields true.
     */
    private static Boolean isNotIndoorOrImmersion(Sport sport) throws Exception {
        DCSportType category = sport.getType();
        return category != DCSportType.IMMERSION && category != DCSportType.INDOOR;
    }

    /**
     * Reports a failed sport lookup with the requested sport id filled into
     * "checkValuesCustomizable(%d)".
     */
    private SingleSource checkValuesCustomizableError(int item, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "checkValuesCustomizable(%d)", item);
    }

    /**
     * Outside debug builds an AuthException turns the answer into Boolean.TRUE, so isSessionSaved
     * reports true instead of failing.
     */
    private SingleSource isAutoError(int item, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorOrValue(e, Boolean.TRUE);
        } else {
            return errorLogger.handleSingle(e, "isAuto(%d)", item);
        }
    }

    /**
     * For item 121 itself the fallback is Single.error(e), so a failing lookup of 121 ends in that
     * error instead of calling getSessionData(121) again.
     */
    private SingleSource observeValuesError(int item, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            // outside debug builds, fall back to the values of item 121
            return errorOrFallback(e, item == 121 ? Single.<DashboardSingleValue>error(e) : getSessionData(121));
        } else {
            return errorLogger.handleSingle(e, "observeValues(%d)", item);
        }
    }

    private org.reactivestreams.Publisher observeDisabledSettingsError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeDisabledSettingsMetrics");
    }

    /**
     * Same split as onChangeModeError; the value is formatted with %s, so the label contains
     * DashboardSingleValue's string form.
     */
    private CompletableSource saveValueError(int item, DashboardSingleValue value, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorCompletable(e);
        } else {
            return errorLogger.handleMaybe(e, "saveValue(%d, %s)", item, value);
        }
    }

    /**
     * Reads the enabled flag for sport from observeEnabled and subscribes on the IO scheduler;
     * failures go through isAutoError.
     */
    @Override
    public Single<Boolean> isSessionSaved(int sport) {
        return settingsRepository.observeEnabled(sport)
                .g0()
                .subscribeOn(scheduler.getIo())
                .T(e -> isAutoError(sport, e));
    }

    @Override
    public Completable saveSessionData(int sport, DashboardSingleValue value) {
        return settingsRepository.setItem(sport, value)
                .subscribeOn(scheduler.getIo())
                .N(e -> saveValueError(sport, value, e));
    }

    /**
     * Each excluded-metrics emission is handed to ExcludedMetricsMapper::map; no scheduler is set
     * here, so the work runs on whatever thread metricsSource emits on.
     */
    @Override
    public Flowable<List<Metric>> getSessions() {
        return metricsSource.excludedMetrics()
                .A0(ExcludedMetricsMapper::map)
                .K0(this::observeDisabledSettingsError);
    }

    /**
     * Looks up the sport by id and answers with isNotIndoorOrImmersion, so true means neither
     * INDOOR nor IMMERSION; unlike the settings calls, no subscribeOn is applied.
     */
    @Override
    public Single<Boolean> isSessionDeleted(int sport) {
        return valuesRepository.getSport(sport)
                .L(DashboardValuesInteractorImpl::isNotIndoorOrImmersion)
                .T(e -> checkValuesCustomizableError(sport, e));
    }

    /**
     * Writes the enabled state of item on the IO scheduler; outside debug builds an AuthException
     * makes the call complete instead of failing.
     */
    @Override
    public Completable setSessionFlag(int item, boolean value) {
        return settingsRepository.setItemEnabled(item, value)
                .subscribeOn(scheduler.getIo())
                .N(e -> onChangeModeError(item, value, e));
    }

    /**
     * observeValuesError calls this again with 121, so a non-debug AuthException on item 7 leads
     * to a second lookup, of item 121, whose own failures come back through the same handler.
     */
    @Override
    public Single<DashboardSingleValue> getSessionData(int item) {
        return settingsRepository.observeItem(item)
                .g0()
                .subscribeOn(scheduler.getIo())
                .T(e -> observeValuesError(item, e));
    }
}
