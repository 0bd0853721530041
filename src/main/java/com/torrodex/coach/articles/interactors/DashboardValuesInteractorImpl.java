package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.activity3.BuildConfiguration;
import com.torrodex.coach.articles.activity3.DashboardSingleValue;
import com.torrodex.coach.articles.schedulers.SchedulersWrapper;
import com.torrodex.coach.articles.auth.AuthException;
import com.torrodex.coach.articles.contract.ErrorReporter;
import com.torrodex.coach.articles.contract.ItemSettings;
import com.torrodex.coach.articles.contracts.SportRepository;
import com.torrodex.coach.articles.dashboard.ExcludedMetricsMapper;
import com.torrodex.coach.articles.dashboard9.ExcludedMetricsProvider;
import com.torrodex.coach.articles.metrics.MetricType;
import com.torrodex.coach.articles.s21.b;
import com.torrodex.coach.articles.s21.b0;
import com.torrodex.coach.articles.s21.f;
import com.torrodex.coach.articles.s21.f0;
import com.torrodex.coach.articles.s21.i;
import com.torrodex.coach.articles.sport.Sport;
import com.torrodex.coach.domain.entities.sport.DCSportType;
import com.torrodex.coach.articles.errorreport.ErrorHandler;

import java.util.List;

/**
 * Dashboard settings per sport or item. An AuthException becomes an error only in debug builds and
 * a fixed fallback in all other builds. Any other failure goes to ErrorHandler with the method
 * label and its arguments.
 */
public class DashboardValuesInteractorImpl implements SessionDataStore {

    private final ItemSettings settingsRepository;
    private final SportRepository valuesRepository;
    private final SchedulersWrapper scheduler;
    private final ExcludedMetricsProvider metricsSource;
    private final ErrorHandler errorLogger;
    private final BuildConfiguration errorPolicy;

    public DashboardValuesInteractorImpl(SportRepository valuesRepository,
                                         ItemSettings settingsRepository,
                                         ExcludedMetricsProvider metricsSource,
                                         SchedulersWrapper scheduler,
                                         ErrorReporter errorReporter,
                                         BuildConfiguration errorPolicy) {
        this.valuesRepository = valuesRepository;
        this.settingsRepository = settingsRepository;
        this.metricsSource = metricsSource;
        this.scheduler = scheduler;
        this.errorLogger = new ErrorHandler("DashboardValuesInteractor", errorReporter);
        this.errorPolicy = errorPolicy;
    }

    /**
     * Only debug builds pass e on. Other builds discard it.
     */
    private b errorCompletable(Throwable e) {
        if (errorPolicy.getType().isDebugBuild()) {
            return b.B(e);
        } else {
            return b.j();
        }
    }

    /**
     * The same debug-only rule, but non-debug builds continue with the given fallback chain
     * instead.
     */
    private <T> b0<T> errorOrFallback(Throwable e, b0<T> fallback) {
        if (errorPolicy.getType().isDebugBuild()) {
            return b0.z(e);
        } else {
            return fallback;
        }
    }

    /**
     * The same debug-only rule, but non-debug builds continue with the given value instead.
     */
    private <T> b0<T> errorOrValue(Throwable e, T value) {
        if (errorPolicy.getType().isDebugBuild()) {
            return b0.z(e);
        } else {
            return b0.K(value);
        }
    }

    /**
     * An AuthException follows the debug-build policy. Anything else is reported as
     * "changeMode(%d, %b)" with the item and the flag.
     */
    private f onChangeModeError(int item, boolean enabled, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorCompletable(e);
        } else {
            return errorLogger.handleMaybe(e, "changeMode(%d, %b)", item, enabled);
        }
    }

    /**
     * Only IMMERSION and INDOOR yield false. Any other category, including a null one, yields
     * true.
     */
    private static Boolean isNotIndoorOrImmersion(Sport sport) throws Exception {
        DCSportType category = sport.getType();
        return category != DCSportType.IMMERSION && category != DCSportType.INDOOR;
    }

    private f0 checkValuesCustomizableError(int item, Throwable e) throws Exception {
        return errorLogger.handleSingle(e, "checkValuesCustomizable(%d)", item);
    }

    /**
     * Outside debug builds, an AuthException reads as TRUE.
     */
    private f0 isAutoError(int item, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorOrValue(e, Boolean.TRUE);
        } else {
            return errorLogger.handleSingle(e, "isAuto(%d)", item);
        }
    }

    /**
     * The fallback chain for item 121 is created only when an error reaches this handler, because
     * getSessionData(121) is evaluated there as an argument.
     */
    private f0 observeValuesError(int item, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            // outside debug builds, fall back to the values of item 121
            return errorOrFallback(e, getSessionData(121));
        } else {
            return errorLogger.handleSingle(e, "observeValues(%d)", item);
        }
    }

    private com.torrodex.coach.articles.va1.b observeDisabledSettingsError(Throwable e) throws Exception {
        return errorLogger.handlePublisher(e, "observeDisabledSettingsMetrics");
    }

    private f saveValueError(int item, DashboardSingleValue value, Throwable e) throws Exception {
        if (e instanceof AuthException) {
            return errorCompletable(e);
        } else {
            return errorLogger.handleMaybe(e, "saveValue(%d, %s)", item, value);
        }
    }

    @Override
    public b0<Boolean> isSessionSaved(int sport) {
        return settingsRepository.observeEnabled(sport)
                .g0()
                .b0(scheduler.getIo())
                .T(e -> isAutoError(sport, e));
    }

    @Override
    public b saveSessionData(int sport, DashboardSingleValue value) {
        return settingsRepository.setItem(sport, value)
                .U(scheduler.getIo())
                .N(e -> saveValueError(sport, value, e));
    }

    @Override
    public i<List<MetricType>> getSessions() {
        return metricsSource.excludedMetrics()
                .A0(ExcludedMetricsMapper::map)
                .K0(this::observeDisabledSettingsError);
    }

    /**
     * Yields true unless the category is IMMERSION or INDOOR. Errors are reported as
     * "checkValuesCustomizable" and AuthException gets no special case.
     */
    @Override
    public b0<Boolean> isSessionDeleted(int sport) {
        return valuesRepository.getSport(sport)
                .L(DashboardValuesInteractorImpl::isNotIndoorOrImmersion)
                .T(e -> checkValuesCustomizableError(sport, e));
    }

    @Override
    public b setSessionFlag(int item, boolean value) {
        return settingsRepository.setItemEnabled(item, value)
                .U(scheduler.getIo())
                .N(e -> onChangeModeError(item, value, e));
    }

    @Override
    public b0<DashboardSingleValue> getSessionData(int item) {
        return settingsRepository.observeItem(item)
                .g0()
                .b0(scheduler.getIo())
                .T(e -> observeValuesError(item, e));
    }
}
