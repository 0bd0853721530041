package com.torrodex.coach.domain.tracking.source;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.DCMeasure;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.tracking.ActivatedDisposable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Provider;

/**
 * A registered worker Flowable feeds the value subject while STARTED; states go through a separate
 * subject. registerWorker must run before setEnabled, because the subscription callbacks
 * dereference provider and onStopListener.
 */
@SuppressWarnings("WeakerAccess")
public abstract class AbstractMeasureSource extends Source<DCMeasure> {

    // when set, there are no states at all
    private final boolean alwaysAvailable;

    private final ActivatedDisposable disposable;
    private final MeasureSubjectHelper subjects;

    private static final Runnable EMPTY_ON_DISABLED = () -> {};
    private Runnable onStopListener;
    /**
     * Read by the worker callback on every value; only STARTED lets values through.
     */
    public SourceControlState currentState = null;

    private Provider<Flowable<PrimitiveWrapper<DCMeasure>>> provider;

    public AbstractMeasureSource(Metric metric, String name, boolean alwaysAvailable) {
        super(metric, name);
        this.alwaysAvailable = alwaysAvailable;
        this.disposable = new ActivatedDisposable();
        this.subjects = new MeasureSubjectHelper(log);
    }

    public AbstractMeasureSource(Metric metric, String name) {
        this(metric, name, false);
    }

    protected void publishState(ResultState state) {
        subjects.getStateSubject().onNext(state);
    }

    @Override
    public Flowable<PrimitiveWrapper<DCMeasure>> rawValues() {
        // Deduplicated by measure time, so a new value with an unchanged time is dropped. All
        // empty wrappers share Long.MIN_VALUE and collapse into one.
        return subjects.getMeasureSubject().toFlowable(BackpressureStrategy.LATEST)
                .distinctUntilChanged(dcPrimitiveWrapper -> {
                    if (dcPrimitiveWrapper.isEmpty()) {
                        return Long.MIN_VALUE;
                    } else {
                        return dcPrimitiveWrapper.getValue().getTime();
                    }
                });
    }

    @Override
    public Flowable<ResultState> rawStates() {
        // An always-available source emits CONNECTED once, so publishState never shows in
        // rawStates.
        if (alwaysAvailable) {
            // always good?
            return Flowable.just(ResultState.connectionState(Connection.CONNECTED));
        } else {
            return subjects.getStateSubject().toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged();
        }
    }

    public void reset() {
        subjects.reset();
    }

    public void initWithLocations(List<DCLocation> locations) {
        // override me
    }

    /**
     * init source with list of bundle
     * @param measures list of bundles
     */
    public void initWithMeasures(List<DCMeasureBundle> measures) {
        // empty implementation
    }

    /**
     * Resets state to initial and seeds the value subject with this metric's entry from the
     * summary.
     */
    public void initWithActivitySummary(DCMeasureBundle summary) {
        subjects.reset(
                DCMeasure.from(
                        summary, getMetric()
                )
        );
    }

    @Override
    public void release() {
        subjects.release();
    }

    /**
     * Any state other than STOPPED keeps the worker enabled, but values are forwarded only in
     * STARTED.
     */
    @Override
    public void setEnabled(SourceControlState state) {
        log.debug("setEnabled({})", state);
        // The hook runs before currentState is updated, so it sees the outgoing state.
        onStateChanged(currentState, state);
        currentState = state;
        // every time we enter a new state we need create new disposable for every call with true
        // And unscribe from every call with false
        disposable.setEnabled(
                (state != SourceControlState.STOPPED),
                () -> provider.get().subscribe(
                        dcMeasurePrimitiveWrapper -> {
                            // indicate state that source works and we must send data directly to Subject
                            if (currentState == SourceControlState.STARTED) {
                                // Only a non-empty value marks the source CONNECTED; empty ones
                                // are still forwarded.
                                if (!dcMeasurePrimitiveWrapper.isEmpty()) {
                                    // Now if Worker receives value that's important it's **must be** from sensor
                                    subjects.getStateSubject().onNext(ResultState.connectionState(Connection.CONNECTED));
                                }
                                subjects.getMeasureSubject().onNext(dcMeasurePrimitiveWrapper);
                            }
                        },
                        e -> {
                            // restart calls setEnabled with STOPPED and then STARTED.
                            log.warn("measure worker... failed!", e);
                            // just restart source ... maybe on the fly
                            restart();
                        },
                        () -> log.error("measure worker ...finished?")
                ),
                () -> onStopListener.run()
        );
    }

    /**
     * Will be executed every time when needs to switch of the source
     * USE THIS SCRUPULOUSLY !!!
     * @param oldState old state
     * @param newState new state
     */
    public void onStateChanged(SourceControlState oldState, SourceControlState newState) {
        // empty impl
    }

    /**
     * Without an explicit callback, disabling runs a no-op.
     */
    protected void registerWorker(Provider<Flowable<PrimitiveWrapper<DCMeasure>>> worker) {
        registerWorker(worker, EMPTY_ON_DISABLED);
    }

    protected void registerWorker(Provider<Flowable<PrimitiveWrapper<DCMeasure>>> worker, Runnable onDisabled) {
        this.provider = worker;
        this.onStopListener = onDisabled;
    }

    /**
     * Reads the last value held by the subject; an empty wrapper yields defaultValue.
     */
    public Number currentValueOr(Number defaultValue) {
        // Easy workaround to conveniently get a value
        DCMeasure dcMeasure = subjects.getMeasureSubject().getValue().getValue();
        // No need to go reactive(tricky) way because the subject keeps the last value
        if (dcMeasure == null) {
            return defaultValue;
        }
        return dcMeasure.getValue();
    }
}
