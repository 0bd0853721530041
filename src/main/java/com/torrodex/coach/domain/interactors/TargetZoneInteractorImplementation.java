/*
 * Keeps the target-zone state of an activity in behavior subjects and exposes it as Flowables that
 * hand the latest value to new listeners. The constructor opens three subscriptions that live
 * until clear(). Dashboard configuration changes rebind the main and secondary metric streams.
 * Target zone values are relayed as they come. An EMPTY coaching media event that no other event
 * follows within 300 ms becomes a page request carrying its section id. The subjects are never
 * completed or errored; clear() only stops what feeds them.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingEventSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingTargetZoneSource;
import com.torrodex.coach.domain.boundaries.TargetZoneInteractor;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.coaching.activity.DisplayTargetZoneConfiguration;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneType;
import com.torrodex.coach.domain.entities.coaching.activity.TargetZoneValue;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEvent;
import com.torrodex.coach.domain.entities.coaching.common.CoachingEventType;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneConfigurationSource;
import com.torrodex.coach.domain.realEntities.dashboard.DashboardTargetZoneMetricsSource;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/*
 * Handles target zones, both the user's configuration and the values from measurements. Can be reconfigured within the activity.
 *
 * The interactor is also responsible for translating "empty target zone" coaching events into "enter target zone configuration" requests.
 * */
public class TargetZoneInteractorImplementation implements TargetZoneInteractor {
    /**
     * Used both to build the error helper and as the prefix of each constructor error label.
     */
    private final static String TAG = "TargetZoneInteractorImplementation";
    /**
     * Milliseconds an EMPTY event is held back before it counts as a page request.
     */
    private final static Integer EMPTY_ZONE_DEBOUNCE_DELAY = 300;

    /**
     * Subscriptions opened in the constructor; only clear() disposes them.
     */
    private final CompositeDisposable longRunningDisposables = new CompositeDisposable();
    /**
     * Subscriptions to the current metric streams, disposed on every reconfiguration so only the
     * latest configuration's metrics reach the subjects.
     */
    private final CompositeDisposable metricDisposables = new CompositeDisposable();

    /**
     * Behavior subjects keep their last item, so a listener that subscribes after a value arrived
     * still gets it at once.
     */
    private final Subject<Pair<Metric, DCMeasure>> primarySource = BehaviorSubject.create();
    private final Subject<Pair<Metric, DCMeasure>> secondarySource = BehaviorSubject.create();
    /**
     * Carries section ids of EMPTY events that survived the debounce.
     */
    private final Subject<Integer> pageRequestSubject = BehaviorSubject.create();
    private final Subject<DisplayTargetZoneConfiguration> configurationSubject = BehaviorSubject.create();
    private final Subject<TargetZoneValue> targetZoneValueSubject = BehaviorSubject.create();

    private final DashboardTargetZoneMetricsSource valuesSource;

    private final ErrorHandlingHelper errorHandling;

    @Inject
    public TargetZoneInteractorImplementation(
        CoachingEventSource coachingEventSource,
        CoachingMilestoneSource coachingMilestoneSource,
        CoachingTargetZoneSource coachingTargetZoneSource,
        DashboardTargetZoneConfigurationSource dashboardConfigurationSource,
        DashboardTargetZoneMetricsSource valuesSource,
        SchedulersWrapper schedulersWrapper,
        ErrorClassifierApi errorClassifierApi) {

        this.valuesSource = valuesSource;
        errorHandling = new ErrorHandlingHelper(TAG, errorClassifierApi);

        // Each configuration rebinds the metric streams through configureTargetZone. An error ends
        // this subscription and is only reported, so later configuration changes are then ignored.
        this.longRunningDisposables.add(
            dashboardConfigurationSource.listenTargetZoneConfiguration()
                .subscribeOn(schedulersWrapper.getComputation())
                .subscribe(
                    this::configureTargetZone,
                    error -> errorHandling.unexpected(TAG + ": configuration")
                )
        );

        // Values are relayed to the subject unchanged; an error stops further values but leaves
        // the last one in place.
        this.longRunningDisposables.add(
            coachingTargetZoneSource.getTargetZoneValues()
                .subscribeOn(schedulersWrapper.getComputation())
                .subscribe(
                    targetZoneValueSubject::onNext,
                    error -> errorHandling.unexpected(TAG + ": values")
                )
        );

        // switchMapSingle disposes a pending delayed Single when the next event arrives. For
        // example, EMPTY at 0 ms and any event at 100 ms gives nothing, while EMPTY alone emits
        // its section id at 300 ms.
        this.longRunningDisposables.add(
            coachingEventSource.getMediaEvents()
                .switchMapSingle(event -> {
                    //Debounce: a delayed EMPTY event is dropped if another event arrives in the meantime
                    if (event.getEventType() == CoachingEventType.EMPTY) {
                        return Single.just(event)
                            .delay(EMPTY_ZONE_DEBOUNCE_DELAY, TimeUnit.MILLISECONDS);
                    }
                    // Non-EMPTY events pass through at once only to cancel a pending EMPTY; the
                    // filter below then drops them.
                    return Single.just(event);
                })
                .filter(event -> event.getEventType() == CoachingEventType.EMPTY)
                .map(CoachingEvent::getSectionId)
                .subscribeOn(schedulersWrapper.getComputation())
                .subscribe(
                    pageRequestSubject::onNext,
                    error -> errorHandling.unexpected(TAG + ": milestone values")
                )
        );
    }

    @Override
    public Flowable<Integer> listenTargetZonePageRequests() {
        // LATEST keeps just the newest item when a consumer falls behind, so a slow listener may
        // skip intermediate values.
        return pageRequestSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Pair<Metric, DCMeasure>> listenMainMetric() {
        return primarySource.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<Pair<Metric, DCMeasure>> listenSecondaryMetric() {
        return secondarySource.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public Flowable<DisplayTargetZoneConfiguration> listenTargetZoneConfiguration() {
        // distinctUntilChanged drops a configuration equal to the previous one, so listeners are
        // not notified again; the metric streams are still rebound internally.
        return configurationSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged();
    }

    @Override
    public Flowable<TargetZoneValue> listenTargetZoneValue() {
        return targetZoneValueSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public void clear() {
        // CompositeDisposable.clear disposes the subscriptions but stays usable. The constructor
        // subscriptions are not recreated, so after this call no new configuration, value or page
        // request arrives.
        longRunningDisposables.clear();
        metricDisposables.clear();
    }

    private void configureTargetZone(DisplayTargetZoneConfiguration configuration) {
        // Old metric subscriptions are disposed first, so streams for the previous type stop
        // feeding the subjects before the new ones are bound.
        metricDisposables.clear();
        configurationSubject.onNext(configuration);

        // Main and secondary streams are both chosen by the same configured metric type.
        listenMainMetric(configuration.getMetric());
        listenSecondaryMetric(configuration.getMetric());
    }

    private void listenMainMetric(TargetZoneType type) {
        bind("listenMainMetric", valuesSource.listenMainMetric(type), primarySource);
    }

    private void listenSecondaryMetric(TargetZoneType type) {
        bind("listenSecondaryMetric", valuesSource.listenSecondaryMetric(type), secondarySource);
    }

    private void bind(String name, Flowable<Pair<Metric, DCMeasure>> flowable, Subject<Pair<Metric, DCMeasure>> subject) {
        // A null stream means the values source offers nothing for this type; the subject then
        // keeps its last value from an earlier configuration.
        if (flowable == null) {
            return;
        }

        // An error ends only this binding and is reported under the given name; it is not
        // forwarded, so listeners stay subscribed.
        metricDisposables.add(
            flowable.subscribe(
                subject::onNext,
                error -> errorHandling.unexpected(name)
            )
        );
    }
}
