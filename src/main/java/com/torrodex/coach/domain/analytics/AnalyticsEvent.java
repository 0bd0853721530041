/*
 * Immutable analytics event made of a key, an optional label and parameters, plus the endpoints it
 * is meant for. Both lists are run through a not-null predicate when the event is built. equals
 * and hashCode use key, label and parameters but not the endpoints, so two events that differ only
 * in endpoints are equal.
 */
package com.torrodex.coach.domain.analytics;

import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.List;
import java.util.Objects;

public class AnalyticsEvent implements AnalyticsData {

    private final String key;
    private final String label;
    private final List<AnalyticsParameter> parameters;
    private final List<AnalyticsEndpointType> basicEndpoints;

    /**
     * Leaves the label null.
     */
    AnalyticsEvent(String key, List<AnalyticsParameter> parameters, List<AnalyticsEndpointType> basicEndpoints) {
        this(key, null, parameters, basicEndpoints);
    }

    AnalyticsEvent(String key, String label, List<AnalyticsParameter> parameters, List<AnalyticsEndpointType> basicEndpoints) {
        this.key = key;
        this.label = label;
        this.parameters = LambdaUtils.filter(parameters, LambdaUtils.Predicates::notNull);
        this.basicEndpoints = LambdaUtils.filter(basicEndpoints, LambdaUtils.Predicates::notNull);
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public List<AnalyticsParameter> getParameters() {
        return parameters;
    }

    @Override
    public List<AnalyticsEndpointType> getBasicEndpoints() {
        return basicEndpoints;
    }

    /**
     * True when no parameters remain after filtering.
     */
    public boolean isSimple() {
        return parameters.isEmpty();
    }

    /**
     * Positional accessors for key and parameters; the label has none.
     */
    public String component1() {
        return key;
    }

    public List<AnalyticsParameter> component2() {
        return parameters;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AnalyticsEvent that = (AnalyticsEvent) o;
        return Objects.equals(key, that.key) &&
                Objects.equals(label, that.label) &&
                Objects.equals(parameters, that.parameters);
    }

    @Override
    public int hashCode() {

        return Objects.hash(key, parameters, label);
    }

    @Override
    public String toString() {
        // The reduce prefixes each parameter with a comma, newline and tab, and substring(1) drops
        // the first comma. Example: key k with one parameter p gives "AnalyticsEvent(k: {", then a
        // newline, a tab and p, then a newline and "})".
        return parameters.isEmpty() ? "AnalyticsEvent(" + key + ")" :
                "AnalyticsEvent(" + key + ": {" +
                        LambdaUtils.reduce("", parameters, (AnalyticsParameter param, String str) -> str + ",\n\t" + param)
                                .substring(1) + "\n})";
    }
}
