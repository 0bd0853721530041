/*
 * Drives the tracking sources that moduleLoader supplies: sourceProviderSubject holds the current
 * SourceWrapper, or a wrapper around null after release, and every public stream is a switchMap
 * over it, so subscribers move to a newly loaded module on their own and go quiet while none is
 * loaded. initForSport loads the module, fetches the sport, hands primary and secondary source
 * lists to DCTrackerState and refills them on each selected-sport change; release undoes this.
 * Location and measure streams run through Workers that share one upstream subscription per key.
 * Calls that act on sources at once, through ifHasSource, do nothing while no module is loaded.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.DCSegment;
import com.torrodex.coach.domain.entities.sport.DCSport;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;
import com.torrodex.coach.domain.tracking.source.HrSource;
import com.torrodex.coach.domain.tracking.source.MeasureSensor;
import com.torrodex.coach.domain.tracking.source.ResultState;
import com.torrodex.coach.domain.tracking.source.Source;
import com.torrodex.coach.domain.tracking.source.SourceControlState;
import com.torrodex.coach.domain.tracking.source.SourceResult;
import com.torrodex.coach.domain.utils.LambdaUtils;
import com.torrodex.coach.domain.utils.RxUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({"unchecked"})
public class DCTracker {

    private final static Logger logger = LoggerFactory.getLogger("DCTracker");

    private final DCTrackerState trackerState;
    // No value before the first init; after clearSource it holds a wrapper around null, which
    // every reader treats as no module loaded.
    private final BehaviorSubject<PrimitiveWrapper<SourceWrapper>> sourceProviderSubject;
    private final CompositeDisposable sportObservation;
    private final AtomicBoolean initialized;
    // Keyed by the hasAccuracy flag, so at most two location workers exist.
    private final Map<Boolean, Worker<DCLocation>> locationResults;
    // One worker per metric; entries are never removed here, so a worker outlives module reloads.
    private final Map<Metric, Worker<SourceResult<DCMeasure>>> measureResults;

    private final BuildConfiguration buildConfig;
    private final DCSportGatewayApi sportGateway;
    private final SelectedSportProvider currentSportProvider;
    private final UserProfileEntry userProfileEntry;
    private final TrackerSourceModuleLoader moduleLoader;

    @Inject
    public DCTracker(final BuildConfiguration buildConfig,
                     final DCSportGatewayApi sportGateway,
                     final UserProfileEntry userProfileEntry,
                     final TrackerSourceModuleLoader moduleLoader,
                     final SelectedSportProvider currentSportProvider
    ) {
        logger.info("CREATED DCTracker({})", System.identityHashCode(this));

        trackerState = new DCTrackerState();
        sourceProviderSubject = BehaviorSubject.create();
        sportObservation = new CompositeDisposable();
        initialized = new AtomicBoolean(false);
        locationResults = new ConcurrentHashMap<>();
        measureResults = new ConcurrentHashMap<>();

        this.buildConfig = buildConfig;
        this.sportGateway = sportGateway;
        this.currentSportProvider = currentSportProvider;
        this.userProfileEntry = userProfileEntry;
        this.moduleLoader = moduleLoader;
    }

    // Calling observe restarts the worker's upstream subscription if release stopped it, so
    // subscribers from before a release resume only once someone calls this again.
    public Flowable<DCLocation> observeLocations(final boolean hasAccuracy) {
        return findLocationSubject(hasAccuracy).observe();
    }

    public Flowable<SourceResult<DCMeasure>> observeRawSourceMeasures(final Metric metric) {
        return findMeasureSubject(metric).observe();
    }

    // Resolves only once a module is loaded, because runWhenSourceReady emits nothing while the
    // wrapper is absent or null; it then takes that module's source for the metric and its
    // mandatory sensors.
    public Single<List<MeasureSensor>> dependenciesOf(final Metric metric) {
        return observeMeasureSource(metric)
                .map(Source::getMandatorySensors)
                .firstOrError();
    }

    public Flowable<ResultState> observeRawGpsSourceEvents() {
        return runWhenSourceReady(s -> s.findLocationSource(false).rawStates());
    }

    public Flowable<ResultState> observeHrSourceState() {
        return runWhenSourceReady(
                s -> s.findMeasureSource(Metric.HEART_RATE_CURRENT).rawStates()
        );
    }

    // Does nothing while no module is loaded; if the heart-rate source is not an HrSource, the
    // ClassCastException leaves ifHasSource wrapped in a RuntimeException.
    public void enableBluetoothReconnect(final boolean enabled) {
        ifHasSource(sourceWrapper -> {
            AbstractMeasureSource source = sourceWrapper.findMeasureSource(Metric.HEART_RATE_CURRENT);
            if (source instanceof HrSource) {
                ((HrSource) source).enableReconnect(enabled);
            } else {
                throw new ClassCastException("Metric.HEART_RATE_CURRENT source is not HrSource implementation");
            }
        });
    }

    // Nothing runs until subscription, and each subscription loads the module again and adds
    // another sport listener. The module is loaded first so fillSourcesLists finds a wrapper; the
    // user value only gates the zip, which waits for both the sport and the current user. If
    // either lookup fails, the Completable fails with the module already loaded.
    public Completable initForSport(final int sportId) {
        return Completable
                .fromAction(this::initSources)
                .andThen(sportGateway.getSport(sportId))
                .zipWith(userProfileEntry.currentUser(), (sport, user) -> {
                    fillSourcesLists(sport);
                    startListeningForSportChanges();
                    return sport;
                })
                .ignoreElement();
    }

    // Feeds saved activity data into the loaded module's computed sources; a null summary, segment
    // list or measure list is skipped, and nothing happens while no module is loaded.
    public void initComputedSources(final DCActivity activity) {
        logger.info("initComputedSources from activity(id={})", activity.getId());
        ifHasSource(sourceWrapper -> {
            DCMeasureBundle summary = activity.getSummary();
            if (summary != null) {
                if (buildConfig.getType().isDeveloperMode()) {
                    final String metricIds = LambdaUtils.printIterable(summary.getMetricIds());
                    logger.debug("Init computed sources with summary: {}", metricIds);
                }
                sourceWrapper.initComputedSourcesWithSummary(summary);
            }

            List<DCSegment> listSegments = activity.getSegmentList();
            if (listSegments != null) {
                // Joins the segments' locations in segment order: segments with 3 and 2 locations
                // give one list of 5, starting with the first segment's.
                List<DCLocation> listLocations = LambdaUtils.flatten(LambdaUtils.map(listSegments, DCSegment::getLocationList));
                if (buildConfig.getType().isDeveloperMode()) {
                    logger.debug("Init computed sources with {} locations", listLocations.size());
                }
                sourceWrapper.initComputedSourcesWithLocations(listLocations);
            }

            List<DCMeasureBundle> listMeasures = activity.getMeasuresList();
            if (listMeasures != null) {
                if (buildConfig.getType().isDeveloperMode()) {
                    logger.debug("Init computed sources with {} measures", listMeasures.size());
                }
                sourceWrapper.initComputedSourcesWithMeasures(listMeasures);
            }
        });
    }

    // The duration reset runs first because it needs the wrapper that clearSource replaces with
    // null, and the sport listener stops before clearing so no later sport change can refill the
    // sets that clearSource empties.
    public void release() {
        ifHasSource(sourceWrapper -> sourceWrapper.findMeasureSource(Metric.DURATION).reset());
        stopListeningForSportChanges();
        clearSource();
    }

    // Applies to the current primary set and is remembered, so sources placed in that set later by
    // a sport change get the same state.
    public void changePrimarySourcesState(final SourceControlState state) {
        trackerState.changePrimarySourcesState(state);
    }

    public void changeSecondarySourcesState(final SourceControlState state) {
        trackerState.changeSecondarySourcesState(state);
    }

    public void restartLocationSource() {
        ifHasSource(SourceWrapper::restartLocationSource);
    }

    private void startListeningForSportChanges() {
        sportObservation.add(
                currentSportProvider.observeSelectedSport()
                        .subscribe(this::fillSourcesLists, e -> logger.error("FAILED listen for sport changes!", e))
        );
    }

    private void stopListeningForSportChanges() {
        sportObservation.clear();
    }

    private void initSources() {
        logger.warn("INIT SOURCES (was {})", initialized.get());
        initialized.set(true);
        sourceProviderSubject.onNext(new PrimitiveWrapper<>(
                moduleLoader.loadModule()
        ));
    }

    // Order matters: the registered sources are stopped and released, the workers stop feeding
    // their subjects, the module is unloaded only if one is loaded, and last the null wrapper
    // sends every switchMap stream to an empty one.
    private void clearSource() {
        logger.warn("CLEAR SOURCES (was {})", initialized.get());
        initialized.set(false);
        trackerState.release();
        releaseSubjectWorkers();
        ifHasSource(
                wrapper -> moduleLoader.unloadModule()
        );
        sourceProviderSubject.onNext(new PrimitiveWrapper<>(null));
    }

    // Stopping leaves each worker in its map with its subject, so existing subscribers stay
    // attached but get nothing new until observe runs again for that key.
    private void releaseSubjectWorkers() {
        for (final Worker<DCLocation> worker : locationResults.values()) {
            if (worker != null) {
                worker.stop();
            }
        }
        for (final Worker<SourceResult<DCMeasure>> worker : measureResults.values()) {
            if (worker != null) {
                worker.stop();
            }
        }
    }

    // Runs the lambda only when the subject has a value that wraps a non-null SourceWrapper; any
    // exception it throws, checked or not, is rethrown wrapped in a RuntimeException.
    private void ifHasSource(final Consumer<SourceWrapper> lambda) {
        if (sourceProviderSubject.hasValue() && sourceProviderSubject.getValue().getValue() != null) {
            try {
                lambda.accept(sourceProviderSubject.getValue().getValue());
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private <T> Flowable<T> runWhenSourceReady(final Function<SourceWrapper, Flowable<T>> action) {
        return sourceProviderSubject.toFlowable(BackpressureStrategy.LATEST)
                .switchMap(wrapper -> {
                    if (wrapper.getValue() != null) {
                        return action.apply(wrapper.getValue());
                    }
                    return Flowable.empty();
                });
    }

    private Flowable<AbstractMeasureSource> observeMeasureSource(final Metric metric) {
        return runWhenSourceReady(s -> Flowable.just(s.findMeasureSource(metric)));
    }

    // Indoor sports get only the basic metric sources; other sports also get both location sources
    // as primary and the outdoor metric lists. With no module loaded the lists stay as they were.
    private void fillSourcesLists(final DCSport sport) {
        ifHasSource(sourceWrapper -> {
            List<Source<?>> primary = LambdaUtils.map(MetricPriority.PRIMARY_BASIC, sourceWrapper::findMeasureSource);
            List<Source<?>> secondary = LambdaUtils.map(MetricPriority.SECONDARY_BASIC, sourceWrapper::findMeasureSource);
            if (!sport.isIndoor()) {
                primary.add(sourceWrapper.findLocationSource(true));
                primary.add(sourceWrapper.findLocationSource(false));
                primary.addAll(LambdaUtils.map(MetricPriority.PRIMARY_OUTDOOR, sourceWrapper::findMeasureSource));
                secondary.addAll(LambdaUtils.map(MetricPriority.SECONDARY_OUTDOOR, sourceWrapper::findMeasureSource));
            }
            trackerState.changeSourceSet(primary, secondary);
        });
    }

    private Worker<DCLocation> findLocationSubject(final boolean hasAccuracy) {
        return LambdaUtils.getOrCreateFromMap(locationResults, hasAccuracy, () ->
                Worker.create(() ->
                        runWhenSourceReady(s -> s.findLocationSource(hasAccuracy)
                                .values()
                                .filter(SourceResult::isOk)
                                .map(SourceResult::extractIfOk)
                        )
                )
        );
    }

    private Worker<SourceResult<DCMeasure>> findMeasureSubject(final Metric metric) {
        return LambdaUtils.getOrCreateFromMap(measureResults, metric, () ->
                Worker.create(() ->
                        runWhenSourceReady(s -> s.findMeasureSource(metric).values())
                )
        );
    }

    // Shares one subscription to engine() among all observers by feeding it into a
    // BehaviorSubject, which also replays the last value to each new subscriber; only onNext is
    // ever called on the subject, so it survives restarts.
    abstract static class Worker<T> {

        final Subject<T> subject;
        Disposable work;

        Worker() {
            subject = BehaviorSubject.create();
            work = null;
        }

        /**
         * Adapts a Callable into a worker; a checked exception from the callable is rethrown from
         * engine, and so from observe, as a RuntimeException.
         */
        static <T> Worker<T> create(final Callable<Flowable<T>> lambda) {
            return new Worker<T>() {
                @Override
                Flowable<T> engine() {
                    try {
                        return lambda.call();
                    }
                    catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            };
        }

        Flowable<T> observe() {
            synchronized (subject) {
                if (work == null) {
                    // doFinally resets work through stop when the upstream ends or is disposed, so
                    // the next observe subscribes again.
                    work = engine().doFinally(this::stop).subscribe(subject::onNext);
                }
            }
            return subject.toFlowable(BackpressureStrategy.LATEST);
        }

        void stop() {
            synchronized (subject) {
                RxUtils.dispose(work);
                work = null;
            }
        }

        abstract Flowable<T> engine();
    }

}
