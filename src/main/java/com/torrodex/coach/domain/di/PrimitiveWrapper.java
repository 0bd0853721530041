package com.torrodex.coach.domain.di;

import java.util.Objects;

/**
 * Holds one value that may be null, so that it can travel through Rx streams (which refuse
 * nulls); a null value means empty.
 */
public class PrimitiveWrapper<T> {

    private final T value;

    public PrimitiveWrapper(T value) {
        this.value = value;
    }

    public static <T> PrimitiveWrapper<T> of(T value) {
        return new PrimitiveWrapper<>(value);
    }

    public static <T> PrimitiveWrapper<T> empty() {
        return new PrimitiveWrapper<>(null);
    }

    public T getValue() {
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public boolean isNotEmpty() {
        return value != null;
    }

    /**
     * The value passed through the mapper; an empty wrapper stays empty.
     */
    public <R> PrimitiveWrapper<R> map(Mapper<? super T, ? extends R> mapper) {
        return value == null ? empty() : new PrimitiveWrapper<>(mapper.map(value));
    }

    public interface Mapper<T, R> {
        R map(T value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(value, ((PrimitiveWrapper<?>) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return "PrimitiveWrapper{" + value + '}';
    }
}
