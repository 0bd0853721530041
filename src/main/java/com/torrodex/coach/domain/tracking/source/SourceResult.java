/*
 * Pairs a metric with a wrapped, possibly empty value and the source state that produced it. It is
 * OK only when a value is present and the state is connected. map transforms the value only in
 * that case and otherwise carries the state forward with a null value. Equality ignores the
 * metric.
 */
package com.torrodex.coach.domain.tracking.source;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.di.PrimitiveWrapper;

import io.reactivex.functions.Function;

/**
 * A result obtained by operation of a source. ** Source Result should be non-null ** and
 * if obtaining failed the wrapped result is empty
 *
 * @param <T> type of data
 */
public class SourceResult<T> {

    private final Metric metric;
    private final PrimitiveWrapper<T> result;
    private final ResultState state;

    public SourceResult(Metric metric, T result, ResultState state) {
        this.metric = metric;
        this.result = new PrimitiveWrapper<>(result);
        this.state = state;
    }

    /**
     * component1 and component2 follow the Kotlin naming that allows destructuring into result and
     * state.
     */
    public PrimitiveWrapper<T> component1() { return getResult(); }

    public ResultState component2() { return getState(); }

    public <R> SourceResult<R> map(Function<T, R> mapper) {
        // The reactive Function.apply declares Exception, so any exception thrown by the mapper,
        // checked or not, is rethrown wrapped in a RuntimeException.
        try {
            return isOk()
                    ? new SourceResult<>(metric, mapper.apply(extractIfOk()), state)
                    : new SourceResult<>(metric, null, state);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public PrimitiveWrapper<T> getResult() {
        return result;
    }

    public ResultState getState() {
        return state;
    }

    public Metric getMetric() {
        return metric;
    }

    /**
     * Both conditions are needed: Source.values emits an empty wrapper with a non-connected state,
     * and a connected state can still arrive with an empty value.
     */
    public boolean isOk() {
        return !result.isEmpty() && state.isOk();
    }

    public T extractIfOk() {
        if (!isOk()) {
            throw new IllegalStateException("Result is not OK");
        }
        return result.getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SourceResult<?> that = (SourceResult<?>) o;

        // The metric is not compared, so results of different metrics with equal values and states
        // are equal, and hashCode matches this.
        if (!result.equals(that.result)) return false;
        return state.equals(that.state);
    }

    @Override
    public int hashCode() {
        int result1 = result.hashCode();
        result1 = 31 * result1 + state.hashCode();
        return result1;
    }
}
