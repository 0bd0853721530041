package com.torrodex.coach.domain.tracking.source;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.Flowable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * base class of any source
 */
@SuppressWarnings("WeakerAccess")
public abstract class Source<T> {

    private final String name;
    private final Metric metric;

    public final Logger log;

    /**
     * The same metric means the same source, except for Metric.UNDEFINED, where names must match
     * too. A null on either side gives false.
     */
    public static boolean theSame(Source<?> oldSource, Source<?> newSource) {
        if (oldSource != null && newSource != null &&
                oldSource.metric == newSource.metric) {
            if (oldSource.metric == Metric.UNDEFINED) {
                return oldSource.name.contentEquals(newSource.name);
            }
            return true;
        }
        return false;
    }

    public Source(Metric metric, String name) {
        this.name = name;
        this.metric = metric;
        // The name also serves as the logger name.
        this.log = LoggerFactory.getLogger(name);
    }

    public abstract void setEnabled(SourceControlState state);
    public abstract void release();

    /**
     * STOPPED comes first so that STARTED begins from a stopped source.
     */
    public final void restart() {
        setEnabled(SourceControlState.STOPPED);
        setEnabled(SourceControlState.STARTED);
    }

    /**
     * Some values can't be evaluated by own.
     * There is a list mandatory sources to be able to make own measure
     * Can be empty
     */
    public abstract List<MeasureSensor> getMandatorySensors();

    /**
     * Expose raw emitted values from a source.
     */
    public abstract Flowable<PrimitiveWrapper<T>> rawValues();

    /**
     * Expose states emitted from a source.
     */
    public abstract Flowable<ResultState> rawStates();

    /**
     * @return a flowable of raw data and data states tupled in a {@link SourceResult}.
     */
    public final Flowable<SourceResult<T>> values() {
        // switchMap drops the value stream whenever a new state arrives. A non-OK state yields one
        // empty result; each OK state resubscribes to rawValues.
        return rawStates().switchMap(result -> {
            if (result.isOk()) {
                return rawValues().map(it -> new Pair<>(it, result));
            } else return Flowable.just(Pair.<PrimitiveWrapper<T>, ResultState>of(PrimitiveWrapper.<T>empty(), result));
        }).map(res -> new SourceResult<>(metric, res.first.getValue(), res.second));
    }

    public final String getName() {
        return this.name;
    }


    public Metric getMetric() {
        return metric;
    }
}
