/*
 * Holds two lists of metrics to exclude, one for settings and one for the dashboard. Static
 * factories fill either list, both, or neither. merge combines two configs list by list, so
 * settings exclusions never mix with dashboard exclusions. The fields are final and set only in
 * the private constructor, which passes each list through LambdaUtils.distinct, so factory and
 * merge results get the same treatment.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ExcludedMetricsConfig {

    /**
     * Shared empty list used for whichever side a factory leaves without exclusions.
     */
    private static final List<Metric> NONE = Collections.emptyList();

    public static ExcludedMetricsConfig empty() {
        return new ExcludedMetricsConfig(NONE, NONE);
    }

    public static ExcludedMetricsConfig settingExcludedOnly(List<Metric> excluded) {
        return new ExcludedMetricsConfig(excluded, NONE);
    }

    public static ExcludedMetricsConfig dashboardExcludedOnly(List<Metric> excluded) {
        return new ExcludedMetricsConfig(NONE, excluded);
    }

    /**
     * Passes the same list for both sides; for example, all([SPEED_CURRENT]) excludes that metric
     * from settings and dashboard alike.
     */
    public static ExcludedMetricsConfig all(List<Metric> excluded) {
        return new ExcludedMetricsConfig(excluded, excluded);
    }

    public static ExcludedMetricsConfig merge(ExcludedMetricsConfig configA, ExcludedMetricsConfig configB) {
        List<Metric> mergedSettings = LambdaUtils.merge(configA.settings, configB.settings);
        List<Metric> mergedDashboard = LambdaUtils.merge(configA.dashboard, configB.dashboard);
        return new ExcludedMetricsConfig(mergedSettings, mergedDashboard);
    }

    private final List<Metric> settings;
    private final List<Metric> dashboard;

    private ExcludedMetricsConfig(List<Metric> settings, List<Metric> dashboard) {
        this.settings = LambdaUtils.distinct(settings);
        this.dashboard = LambdaUtils.distinct(dashboard);
    }

    public List<Metric> getSettings() {
        return settings;
    }

    public List<Metric> getDashboard() {
        return dashboard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExcludedMetricsConfig that = (ExcludedMetricsConfig) o;
        // List equality depends on order, so configs holding the same metrics in different orders
        // are not equal.
        return Objects.equals(settings, that.settings) &&
                Objects.equals(dashboard, that.dashboard);
    }

    @Override
    public int hashCode() {
        return Objects.hash(settings, dashboard);
    }

    @Override
    public String toString() {
        return "ExcludedMetricsConfig{" +
                "settings=" + LambdaUtils.printIterable(settings) +
                ", dashboard=" + LambdaUtils.printIterable(dashboard) +
                '}';
    }
}
