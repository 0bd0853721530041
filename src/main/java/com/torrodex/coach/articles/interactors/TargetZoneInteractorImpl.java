/*
 * Keeps the latest zone configuration, zone values, milestone durations and primary and secondary
 * zone measures in BehaviorSubjects. Each observe method therefore gives a late subscriber the
 * last value first, with LATEST backpressure. The constructor subscribes to zone type, session
 * previews and lesson previews on the computation scheduler. Each new zone type clears the metric
 * subscriptions and resubscribes both measure streams for that CardioType. Two
 * CompositeDisposables hold the subscriptions, so clear() stops all of them, and nothing
 * subscribes again afterwards because the zone-type subscription is gone too.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.boundaries.TargetZoneInteractor;
import com.torrodex.coach.articles.coaching2.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;
import com.torrodex.coach.articles.dashboard9.ZoneMeasuresSource;
import com.torrodex.coach.articles.dashboard9.ZoneTypeSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.sources.PreviewSourcePair;
import com.torrodex.coach.articles.sources.SessionPreviewSource;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.utils.Pair;
import com.torrodex.coach.articles.zones.CardioType;
import com.torrodex.coach.articles.zones.CardioZone;
import com.torrodex.coach.articles.zones.ZoneValue;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class TargetZoneInteractorImpl implements TargetZoneInteractor {

    /**
     * Passed with TimeUnit.MILLISECONDS to the Single that delayIfEmpty builds for EMPTY events;
     * events of other types skip it.
     */
    private static final Integer EMPTY_TIMEOUT_MS = 300;

    /**
     * Subscriptions that last for the whole instance: zone type, session previews and lesson
     * previews.
     */
    private final CompositeDisposable configDisposables = new CompositeDisposable();
    /**
     * Holds only the two measure subscriptions for the current zone type; it is cleared on every
     * configuration change.
     */
    private final CompositeDisposable metricDisposables = new CompositeDisposable();
    /**
     * Not reset when the zone type changes, so the previous type's last pair stays visible until
     * the new source emits.
     */
    private final Subject<Pair<Metric, DCMeasure>> primaryMetricsSubject = BehaviorSubject.create();
    private final Subject<Pair<Metric, DCMeasure>> secondaryMetricsSubject = BehaviorSubject.create();
    private final Subject<Integer> milestonesSubject = BehaviorSubject.create();
    private final Subject<CardioZone> configurationSubject = BehaviorSubject.create();
    private final Subject<ZoneValue> valuesSubject = BehaviorSubject.create();
    private final ZoneMeasuresSource metricsSource;
    private final ErrorHandlingHelper errorLogger;

    public TargetZoneInteractorImpl(PreviewSourcePair auxStream,
                                    SessionPreviewSource valuesSource,
                                    ZoneTypeSource configRepository,
                                    ZoneMeasuresSource metricsSource,
                                    SchedulersWrapper schedulers,
                                    ErrorClassifierApi errorReporter) {
        this.metricsSource = metricsSource;
        this.errorLogger = new ErrorHandlingHelper("TargetZoneInteractorImplementation", errorReporter);

        // Each emitted zone type goes to onConfigurationChanged, which is the only place that
        // fills metricDisposables.
        configDisposables.add(
                configRepository.observeZoneType()
                        .subscribeOn(schedulers.getComputation())
                        .e1(this::onConfigurationChanged, this::logConfigurationError)
        );

        configDisposables.add(
                valuesSource.getSessionPreviews().subscribeOn(schedulers.getComputation())
                        .e1(valuesSubject::d, this::logValuesError)
        );

        // Each preview passes through delayIfEmpty, then isEmpty, then getDuration; the resulting
        // Integer is pushed into milestonesSubject.
        configDisposables.add(auxStream.getLessonPreviews()
                .p1(TargetZoneInteractorImpl::delayIfEmpty)
                .d0(TargetZoneInteractorImpl::isEmpty)
                .A0(CoachingEvent::getDuration)
                .subscribeOn(schedulers.getComputation())
                .e1(milestonesSubject::d, this::logMilestoneError));
    }

    /**
     * A null source is skipped, so the sink keeps whatever value it last held; errors are reported
     * under the caller's name.
     */
    private void listenMetric(String name,
                              Flowable<Pair<Metric, DCMeasure>> source,
                              Subject<Pair<Metric, DCMeasure>> sink) {
        if (source == null) {
            return;
        }
        metricDisposables.add(
                source.e1(sink::d, (value) -> logMetricError(name, value))
        );
    }

    /**
     * Clearing first stops the previous type's measures before the new ones subscribe; the new
     * zone is published before its measure streams start.
     */
    private void onConfigurationChanged(CardioZone it) {
        metricDisposables.clear();
        configurationSubject.onNext(it);
        listenMainMetric(it.getType());
        listenSecondaryMetric(it.getType());
    }

    /**
     * Reports only the caller-supplied name, either listenMainMetric or listenSecondaryMetric.
     */
    private void logMetricError(String name, Throwable e) throws Exception {
        errorLogger.report(name);
    }

    private void logConfigurationError(Throwable e) throws Exception {
        errorLogger.report("TargetZoneInteractorImplementation: configuration");
    }

    private void logValuesError(Throwable e) throws Exception {
        errorLogger.report("TargetZoneInteractorImplementation: values");
    }

    /**
     * Wraps each event in a Single so that EMPTY events get the EMPTY_TIMEOUT_MS step while other
     * events pass through as they are.
     */
    private static SingleSource<CoachingEvent> delayIfEmpty(CoachingEvent event) throws Exception {
        if (event.getType() == CoachingEventType.EMPTY) {
            return Single.just(event).n(EMPTY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } else {
            return Single.just(event);
        }
    }

    private static boolean isEmpty(CoachingEvent event) throws Exception {
        return event.getType() == CoachingEventType.EMPTY;
    }

    private void logMilestoneError(Throwable e) throws Exception {
        errorLogger.report("TargetZoneInteractorImplementation: milestone values");
    }

    /**
     * The main metric uses observeZoneMeasures, and listenSecondaryMetric uses
     * observeZoneMeasuresLive for the same CardioType.
     */
    private void listenMainMetric(CardioType type) {
        listenMetric("listenMainMetric", metricsSource.observeZoneMeasures(type), primaryMetricsSubject);
    }

    private void listenSecondaryMetric(CardioType type) {
        listenMetric("listenSecondaryMetric", metricsSource.observeZoneMeasuresLive(type), secondaryMetricsSubject);
    }

    @Override
    public Flowable<CardioZone> observeConfiguration() {
        // Unlike the other observe methods, an extra K() step follows the conversion to Flowable.
        return configurationSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST).K();
    }

    @Override
    public Flowable<Pair<Metric, DCMeasure>> observePrimaryMetrics() {
        return primaryMetricsSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<ZoneValue> observeValues() {
        return valuesSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    @Override
    public void clear() {
        // Also stops the zone-type subscription, so later configuration changes no longer rebuild
        // the metric subscriptions.
        configDisposables.clear();
        metricDisposables.clear();
    }

    @Override
    public Flowable<Pair<Metric, DCMeasure>> observeSecondaryMetrics() {
        return secondaryMetricsSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Integer> observeMilestones() {
        return milestonesSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST);
    }
}
