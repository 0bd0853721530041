package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.boundaries.ActivityLapsProvider;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.di.qualifier.LapsRange;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.Lap;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.utils.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Splits an activity's measures into laps. A lap distance of 0 splits laps on LAP metric markers.
 * Any other value cuts a lap each time the distance reaches a new multiple of it.
 */
public class ActivityLapsInteractor implements ActivityLapsProvider {

    private static final String TAG = "ActivityLapsInteractor";
    private static final Logger logger = LoggerFactory.getLogger(TAG);
    private final ErrorHandlingHelper errorHandling;

    private final BehaviorSubject<Integer> lapDistanceSubject = BehaviorSubject.create();
    private final SingleActivityProvider activityProvider;

    @Inject
    public ActivityLapsInteractor(@LapsRange PrimitiveWrapper<Integer> lapDistance, SingleActivityProvider activityProvider, ErrorClassifierApi errorClassifier) {
        lapDistanceSubject.onNext(lapDistance.getValue());
        this.activityProvider = activityProvider;
        this.errorHandling = new ErrorHandlingHelper(TAG, errorClassifier);
    }

    @Override
    public Flowable<List<Lap>> observeLaps(final String activityId) {
        return Flowable.combineLatest(
                activityProvider.observeActivity(activityId),
                lapDistanceSubject.toFlowable(BackpressureStrategy.LATEST),
                this::selectLaps
            )
            .onErrorResumeNext((Throwable error) -> errorHandling.resumeFlowable(error, "observeLaps(%s)", activityId));
    }

    /**
     * The parameter is the new lap distance in metres (0 for the recorded lap markers).
     */
    @Override
    public void notifyLapsRangeChanged(int lapDistance) {
        lapDistanceSubject.onNext(lapDistance);
    }

    private List<Lap> selectLaps(DCActivity activity, Integer lapDistance) {
        // Zero switches from distance grouping to marker grouping.
        if (lapDistance != 0) {
            return groupByDistance(activity.getMeasuresList(), lapDistance);
        } else {
            return groupByLapFlag(activity.getMeasuresList());
        }
    }

    /**
     * The state is fresh for every call, so each emission regroups the whole activity from the
     * start.
     */
    private List<Lap> groupByDistance(List<DCMeasureBundle> summaries, int lapDistance) {
        final int[] lapIndex = {-1};
        final float[] previousDistance = {0f};
        return splitLaps(summaries, summary -> isDistanceLapBoundary(lapIndex, previousDistance, lapDistance, summary));
    }

    private List<Lap> groupByLapFlag(List<DCMeasureBundle> summaries) {
        return splitLaps(summaries, summary -> summary.containsMetric(Metric.LAP));
    }

    private interface Splitter {
        boolean isBoundary(DCMeasureBundle summary);
    }

    // A measure that ends a lap also starts the next one.
    private List<Lap> splitLaps(List<DCMeasureBundle> summaries, Splitter splitter) {
        // Empty input yields no laps, not one empty lap.
        List<Lap> laps = new ArrayList<>();
        if (summaries.isEmpty()) {
            return laps;
        }
        final List<List<DCMeasureBundle>> result = new ArrayList<>();
        List<DCMeasureBundle> current = new ArrayList<>();
        result.add(current);
        for (DCMeasureBundle summary : summaries) {
            current.add(summary);
            // The boundary measure both closes the current lap and opens the next. With a
            // boundary at measure 3 of measures 1 to 5, the laps are 1-3 and 3-5.
            if (splitter.isBoundary(summary)) {
                current = new ArrayList<>();
                result.add(current);
                current.add(summary);
            }
        }
        if (result.size() > 1 && current.size() == 1) {
            result.remove(result.size() - 1);
        }
        for (int i = 0; i < result.size(); i++) {
            laps.add(summarize(i, result.get(i)));
        }
        return laps;
    }

    /**
     * Example with lapDistance 1000 and distances 300, 800, 1200, 1500. 300 sets the index to 0
     * and 800 keeps it. 1200 gives index 1, returns true and resets the state to -1 and 1200. 1500
     * then only records index 1.
     */
    private static boolean isDistanceLapBoundary(int[] lapIndex, float[] previousDistance, int lapDistance, DCMeasureBundle summary) {
        final int previousLapIndex = lapIndex[0];
        final float distance = valueOf(summary, Metric.DISTANCE);
        // Negative distances, and distances not above the last boundary's distance, are skipped
        // and never split.
        if (distance >= 0 && distance > previousDistance[0]) {
            final int newLapId = (int) (distance / lapDistance);
            if ((previousLapIndex != -1) && (newLapId != previousLapIndex)) {
                // A lower index means the distance fell back below a boundary; this is logged
                // but still counted as a boundary.
                if (previousLapIndex > newLapId) {
                    logger.error("Distance lap calculation is broken at measure {}", summary.getTime());
                }
                // After a boundary the next counted measure only records its index, so two
                // boundaries never fall on adjacent measures.
                lapIndex[0] = -1;
                previousDistance[0] = distance;
                return true;
            } else {
                lapIndex[0] = newLapId;
            }
        }
        return false;
    }

    /**
     * measures must be non-empty. position is zero-based, and the lap is numbered from 1. Duration
     * and distance are the change between the first and last measure holding them, the heart
     * rate the average of the measures holding it; -1 marks a metric no measure holds.
     */
    private static Lap summarize(int position, List<DCMeasureBundle> measures) {
        int duration = Math.round(netChange(measures, Metric.DURATION));
        int distance = Math.round(netChange(measures, Metric.DISTANCE));
        int rate = Math.round(averageValue(measures, Metric.HEART_RATE_CURRENT));
        // Float division: a zero duration gives Infinity, or NaN when distance is also 0.
        float speed = (float) distance / duration;
        Pair<Integer, Integer> time = Pair.of((int) valueOf(measures.get(0), Metric.DURATION),
                (int) valueOf(measures.get(measures.size() - 1), Metric.DURATION));
        return new Lap(position + 1, duration, distance, rate, speed, time);
    }

    private static float netChange(List<DCMeasureBundle> measures, Metric metric) {
        DCMeasureBundle first = null;
        DCMeasureBundle last = null;
        for (DCMeasureBundle measure : measures) {
            if (measure.containsMetric(metric)) {
                if (first == null) first = measure;
                last = measure;
            }
        }
        return first == null ? -1f : valueOf(last, metric) - valueOf(first, metric);
    }

    private static float averageValue(List<DCMeasureBundle> measures, Metric metric) {
        float sum = 0f;
        int count = 0;
        for (DCMeasureBundle measure : measures) {
            if (measure.containsMetric(metric)) {
                sum += valueOf(measure, metric);
                count++;
            }
        }
        return count == 0 ? -1f : sum / count;
    }

    private static float valueOf(DCMeasureBundle measure, Metric metric) {
        Number value = measure.getValueOf(metric);
        return value == null ? -1f : value.floatValue();
    }
}
