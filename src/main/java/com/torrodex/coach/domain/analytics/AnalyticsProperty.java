/*
 * Immutable typed analytics value: a key, a value and the value's class, plus target endpoints run
 * through a not-null predicate. equals and hashCode compare key, value and type but ignore the
 * endpoints.
 */
package com.torrodex.coach.domain.analytics;

import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.List;
import java.util.Objects;

public class AnalyticsProperty<T> implements AnalyticsData {

    private final String key;

    private final T value;

    /**
     * Kept as a field because T is erased at runtime; toString prints its simple name.
     */
    private final Class<T> type;

    private final List<AnalyticsEndpointType> basicEndpoints;

    AnalyticsProperty(String key, T value, Class<T> type, List<AnalyticsEndpointType> basicEndpoints) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.basicEndpoints = LambdaUtils.filter(basicEndpoints, LambdaUtils.Predicates::notNull);
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public List<AnalyticsEndpointType> getBasicEndpoints() {
        return basicEndpoints;
    }

    /**
     * Positional accessors for key, value and type.
     */
    public String component1() {
        return key;
    }

    public T component2() {
        return value;
    }

    public Class<T> component3() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnalyticsProperty<?> that = (AnalyticsProperty<?>) o;
        return Objects.equals(key, that.key) &&
                Objects.equals(value, that.value) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value, type);
    }

    @Override
    public String toString() {
        // Example: key "a" with Integer value 3 prints "a: Integer(3)".
        return key + ": " + type.getSimpleName() + "(" + value + ")";
    }
}
