package com.torrodex.coach.domain.personalized.common.storage;

import com.torrodex.coach.domain.entities.personalized.DCPersonalizedMeta;

import java.util.Objects;

/**
 * Result struct for in-memory cache.  {@link RuntimeStorage}.
 *
 * @param <T> Data held in the storage for particular query.
 */
public class CacheResult<T> {

    private final State state;
    private final T result;
    private final DCPersonalizedMeta meta;

    /**
     * Package-private, so only the storage classes in this package create results.
     */
    CacheResult(State state, T result, DCPersonalizedMeta meta) {
        this.state = state;
        this.result = result;
        this.meta = meta;
    }

    /**
     * Collection state to determine values origin.
     */
    public enum State {
        /**
         * Data published successfully.
         */
        SUCCESS,
        /**
         * Publishing failed, holds fall-back values.
         */
        FAIL,
        /**
         * Nothing published yet or storage cleared.
         * Basically fall-back values.
         */
        EMPTY;
    }

    public State getState() {
        return state;
    }

    public T getResult() {
        return result;
    }

    public DCPersonalizedMeta getMeta() {
        return meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheResult<?> that = (CacheResult<?>) o;
        // Result and meta are dereferenced here, so both must be non-null when two results are
        // compared.
        return state == that.state &&
                result.equals(that.result) &&
                meta.equals(that.meta);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal results get equal hashes.
        return Objects.hash(state, result, meta);
    }

    @Override
    public String toString() {
        return "CacheResult{" +
                "meta=" + meta +
                ", state=" + state +
                ", result=" + result +
                '}';
    }
}
