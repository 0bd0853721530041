/*
 * Declares the contract for a holder of tracking sources. It provides string names for particular
 * sources, lookup of a location source and of the measure source for a metric, seeding of computed
 * sources from earlier locations, a summary bundle or a list of measure bundles, and a restart of
 * the location source. How the names map to sources is left to implementations.
 */
package com.torrodex.coach.domain.tracking;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCLocation;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.tracking.source.AbstractMeasureSource;
import com.torrodex.coach.domain.tracking.source.Source;

import java.util.List;

public interface SourceWrapper {

    /**
     * Names of particular sources.
     */

    String LOCATION_SOURCE = "location source";

    String AVERAGE_HEART_RATE_SOURCE = "average heart rate source";

    String RELATIVE_HEART_RATE_SOURCE = "relative heart rate source";

    String AVERAGE_HR_PERCENT_LAST_KM_SOURCE = "average relative hr for the last km source";

    String AVERAGE_HR_LAST_KM_SOURCE = "average hr for the last km source";

    String AVERAGE_PACE_LAST_KM_SOURCE = "average pace for the last km source";

    String AVERAGE_VELOCITY_LAST_KM_SOURCE = "average velocity for the last km source";

    String RAW_LOCATION_SOURCE = "raw location source";

    String INSTANT_HEART_RATE_SOURCE = "instant heart rate source";

    String CALORIES_SOURCE = "calories source";

    String INSTANT_VELOCITY_SOURCE = "instant velocity source";

    String MAX_VELOCITY_SOURCE = "max velocity source";

    String AVERAGE_VELOCITY_SOURCE = "average velocity source";

    String TIME_SOURCE = "time current clock source";

    String DURATION_SOURCE = "duration source";

    String DISTANCE_SOURCE = "distance source";

    String PACE_SOURCE = "pace source";

    String AVERAGE_PACE_SOURCE = "average pace source";

    String ELEVATION_SOURCE = "elevation source";

    String ASCEND_SOURCE = "ascend source";

    String DESCENDING_SOURCE = "descend source";

    String UPHILL_SOURCE = "uphill source";

    String DOWNHILL_SOURCE = "downhill source";

    String ASCEND_SPEED_SOURCE = "ascend speed source";

    /**
     * The flag asks for the raw rather than the processed location source, matching the separate
     * RAW_LOCATION_SOURCE and LOCATION_SOURCE names.
     */
    Source<DCLocation> findLocationSource(boolean raw);

    /**
     * Returns the abstract base type so callers get its init methods and currentValueOr as well as
     * the value streams.
     */
    AbstractMeasureSource findMeasureSource(Metric metric);

    /**
     * Initial values for the computed sources
     */
    void initComputedSourcesWithLocations(List<DCLocation> locations);
    /**
     * These line up with AbstractMeasureSource's initWithLocations, initWithActivitySummary and
     * initWithMeasures. Of those, only the summary variant acts by default: it resets the source's
     * last value to the summary's measure for its own metric.
     */
    void initComputedSourcesWithSummary(DCMeasureBundle measureBundle);
    /**
     * The base initWithMeasures does nothing, so only sources that override it are affected by
     * this call.
     */
    void initComputedSourcesWithMeasures(List<DCMeasureBundle> measures);

    void restartLocationSource();
}
