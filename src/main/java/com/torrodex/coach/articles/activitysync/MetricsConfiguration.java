/*
 * Value object holding an auto flag, a heart-rate flag and a metric list. Equality, hashing and
 * text all cover the three fields, though only auto and the list have getters.
 */
package com.torrodex.coach.articles.activitysync;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.List;

public class MetricsConfiguration {

    private final boolean auto;
    private final boolean heartRate;
    private final List<Metric> metrics;

    public MetricsConfiguration(boolean auto, boolean heartRate, List<Metric> metrics) {
        this.auto = auto;
        this.heartRate = heartRate;
        // The list is stored as given, so a null list makes equals and hashCode throw.
        this.metrics = metrics;
    }

    public List<Metric> getMetrics() {
        return metrics;
    }

    public boolean isAuto() {
        return auto;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetricsConfiguration that = (MetricsConfiguration) o;

        if (auto != that.auto) return false;
        if (heartRate != that.heartRate) return false;
        return metrics.equals(that.metrics);
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash: with auto true and heartRate false the steps give 1, then
        // 31, then 961 plus the list's hash.
        int result = (auto ? 1 : 0);
        result = 31 * result + (heartRate ? 1 : 0);
        result = 31 * result + metrics.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MetricsConfiguration(auto=" + auto + ", hr=" + heartRate + ", metrics=" + LambdaUtils.printIterable(metrics) + ')';
    }
}
