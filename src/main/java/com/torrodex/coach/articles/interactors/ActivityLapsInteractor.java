package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.articles.activity3.Lap;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contracts.ActivityLapsSource;
import com.torrodex.coach.articles.contracts.ActivityRepository;
import com.torrodex.coach.articles.errors.ErrorHandler;
import io.reactivex.subjects.BehaviorSubject;
import com.torrodex.coach.domain.Metric;
import io.reactivex.Flowable;
import com.torrodex.coach.articles.tracking.ActivityStats;
import com.torrodex.coach.domain.utils.LambdaUtils;
import org.reactivestreams.Publisher;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A lap distance of 0 splits laps on LAP metric markers. Any other value cuts a lap each time the
 * distance reaches a new multiple of it.
 */
public class ActivityLapsInteractor implements ActivityLapsSource {

    private static final Logger logger = LoggerFactory.getLogger("ActivityLapsInteractor");
    private final ErrorHandler reporter;

    private final BehaviorSubject<Integer> lapDistanceSubject = BehaviorSubject.create();
    private final ActivityRepository activityProvider;

    public ActivityLapsInteractor(Integer lapDistance, ActivityRepository activityProvider, ErrorClassifierApi errorReporter) {
        lapDistanceSubject.onNext(lapDistance);
        this.activityProvider = activityProvider;
        this.reporter = new ErrorHandler("ActivityLapsInteractor", errorReporter);
    }

    private List<Lap> filterLaps(List<Lap> laps) {
        return LambdaUtils.filter(laps, ActivityLapsInteractor::isFirstLap);
    }

    /**
     * The state is fresh for every call, so each emission regroups the whole activity from the
     * start.
     */
    private List<Lap> groupByDistance(List<DCMeasureBundle> summaries, int lapDistance) {
        final AtomicInteger lapIndex = new AtomicInteger(-1);
        final AtomicReference<Float> previousDistance = new AtomicReference<>(0f);
        return splitLaps(summaries, summary -> isDistanceLapBoundary(lapIndex, previousDistance, lapDistance, summary));
    }

    private List<Lap> groupByLapFlag(List<DCMeasureBundle> summaries) {
        return splitLaps(summaries, ActivityLapsInteractor::isLapMarker);
    }

    // A measure that ends a lap also starts the next one.
    private List<Lap> splitLaps(List<DCMeasureBundle> summaries, Function<DCMeasureBundle, Boolean> splitter) {
        // Empty input yields no laps, not one empty lap.
        if (summaries.isEmpty()) {
            return new ArrayList<>();
        }
        final List<List<DCMeasureBundle>> result = new LinkedList<>();
        List<DCMeasureBundle> current = new ArrayList<>();
        result.add(current);
        for (DCMeasureBundle summary : summaries) {
            current.add(summary);
            try {
                // The boundary measure both closes the current lap and opens the next. With a
                // boundary at measure 3 of measures 1 to 5, the laps are 1-3 and 3-5. If the
                // splitter throws, the measure stays only in the current lap.
                if (splitter.apply(summary)) {
                    current = new ArrayList<>();
                    result.add(current);
                    current.add(summary);
                }
            } catch (Exception ignored) {
            }
        }
        return LambdaUtils.mapIndexed(result, ActivityStats::summarize);
    }

    private static Boolean isFirstLap(Lap lap) throws Exception {
        return lap.index == 0;
    }

    /**
     * Example with lapDistance 1000 and distances 300, 800, 1200, 1500. 300 sets the index to 0
     * and 800 keeps it. 1200 gives index 1, returns true and resets the state to -1 and 1200. 1500
     * then only records index 1.
     */
    private static Boolean isDistanceLapBoundary(AtomicInteger lapIndex, AtomicReference<Float> previousDistance, int lapDistance, DCMeasureBundle summary) throws Exception {
        final int previousLapIndex = lapIndex.get();
        final float distance = ActivityStats.valueAsFloat(summary, Metric.DISTANCE.getId());
        // Negative distances, and distances not above the last boundary's distance, are skipped
        // and never split.
        if (distance >= 0) {
            final float previousDistanceId = previousDistance.get();
            if (distance > previousDistanceId) {
                final int newLapId = (int) (distance / lapDistance);
                if ((previousLapIndex != -1) && (newLapId != previousLapIndex)) {
                    // A lower index means the distance fell back below a boundary; this is logged
                    // but still counted as a boundary.
                    if (previousLapIndex > newLapId) {
                        logger.error("Distance lap calculation is broken at measure {}", summary.getTime());
                    }
                    // After a boundary the next counted measure only records its index, so two
                    // boundaries never fall on adjacent measures.
                    lapIndex.set(-1);
                    previousDistance.set(distance);
                    return true;
                } else {
                    lapIndex.set(newLapId);
                }
            }
        }
        return false;
    }

    private static Boolean isLapMarker(DCMeasureBundle summary) throws Exception {
        return summary.hasMetric(Metric.LAP);
    }

    private List selectLaps(DCActivity activity, Integer lapDistance) throws Exception {
        // Zero switches from distance grouping to marker grouping.
        if (lapDistance != 0) {
            return groupByDistance(activity.getMeasures(), lapDistance);
        } else {
            return groupByLapFlag(activity.getMeasures());
        }
    }

    private Publisher lapsError(String activityId, Throwable error) throws Exception {
        return reporter.handleFlowableError(error, "observeLaps(%s)", activityId);
    }

    @Override
    public Flowable<List<Lap>> observeLaps2(final String activityId) {
        return Flowable.combineLatest(
                activityProvider.observeActivity(activityId),
                lapDistanceSubject.toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                this::selectLaps
            )
            .A0(this::filterLaps)
            .K0(didFailure -> lapsError(activityId, didFailure));
    }

    @Override
    public void setLapDistance(int distance) {
        lapDistanceSubject.onNext(distance);
    }

}
