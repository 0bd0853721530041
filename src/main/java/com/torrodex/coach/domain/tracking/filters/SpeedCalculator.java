/*
 * Smooths a stream of speed readings. add stores a (time, speed) pair in a CyclicList sized by
 * MAX_LOCATION_COUNT, sorts by time, drops entries more than a minute older than the newest, and
 * returns a time-weighted average. Any reading below SPEED_THRESHOLD clears the history and yields
 * 0. Access to the list is guarded by synchronizing on it.
 */
package com.torrodex.coach.domain.tracking.filters;

import com.torrodex.coach.domain.utils.CyclicList;
import com.torrodex.coach.domain.utils.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpeedCalculator {
    public static final double SPEED_THRESHOLD = 0.4444444444444445; // 1.6 km per hour -> mps
    private static final Logger log = LoggerFactory.getLogger("SpeedCalculator");

    private static final int MAX_LOCATION_COUNT = 5;
    private final List<Pair<Long, Double>> values = new CyclicList<>(MAX_LOCATION_COUNT);
    private static final int MAX_LOCATION_TIMEOUT = (int) TimeUnit.MINUTES.toMillis(1);
    private static final double KMPH_IN_MPS = 3.6;
    private final float importance;


    public SpeedCalculator(float importance) {
        this.importance = importance;
        // importance is the exponent in locationWeight and must lie in (0, 1]. Zero would make
        // every weight 1, a plain mean, and larger values favour recent readings more steeply.
        if (importance <= 0f || 1f < importance) {
            throw new IllegalArgumentException("Too much smooth, use value in range (0.0..1.0]");
        }
    }

    public SpeedCalculator() {
        this(0.5f);
    }

    /**
     * Returns 0.0 right after a sub-threshold reading, because reset empties the list and
     * calculateSpeed returns 0.0 for an empty list.
     */
    public double add(Long timeMillis, double speedMps) {
        if (speedMps < SPEED_THRESHOLD) {
            reset();
        } else {
            synchronized (values) {
                values.add(new Pair<>(timeMillis, speedMps));
                prepareDataSet(values);
            }
        }
        synchronized (values) {
            return calculateSpeed(values);
        }
    }

    public void reset() {
        synchronized (values) {
            values.clear();
        }
    }

    /**
     * Example with importance 0.5: entries 0 s, 3 s and 8 s after the oldest weigh 1, 2 and 3.
     * Speeds 2, 3 and 4 m/s then average (2 + 6 + 12) / 6 ≈ 3.33 m/s. toSeconds truncates, so 2999
     * ms counts as 2 s.
     */
    private double locationWeight(long timeDeltaMillis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDeltaMillis);
        return Math.pow(seconds + 1, importance);
    }

    private double calculateSpeed(List<Pair<Long, Double>> values) {
        if (values.isEmpty()) {
            return 0.0;
        }
        double sum = 0; // sum
        double sw = 0;  // sum of weigh
        long t0 = 0;
        for (int i = 0; i < values.toArray().length; i++) {
            Pair<Long, Double> val = values.get(i);
            // Because prepareDataSet sorted ascending, t0 is the oldest timestamp and every delta
            // is non-negative.
            if (i == 0) t0 = val.first;
            double weightOfValue = locationWeight(val.first - t0);
            sum += weightOfValue * val.second;
            sw += weightOfValue;
        }

        return sum / sw;
    }

    private void prepareDataSet(List<Pair<Long, Double>> values) {
        if (values.isEmpty()) {
            return;
        }
        // sort
        Collections.sort(values, (o1, o2) -> o1.first.compareTo(o2.first));

        long min = Long.MAX_VALUE;
        long max = 0;
        for (int i = 0; i < values.toArray().length; i++) {
            min = Math.min(min, values.get(i).first);
            max = Math.max(max, values.get(i).first);
        }
        // Example: timestamps 0, 30000 and 70000 ms span 70000 > 60000, so the cutoff is 10000 and
        // only the entry at 0 is removed.
        if (max - min <= MAX_LOCATION_TIMEOUT) { // if delta between locations is not more than 1 minute
            return; // we can return
        }

        // cleanup any value older than 1 minute before the latest one
        List<Integer> tooMuchOutdatedData = new ArrayList<>();
        for (int i = 0; i < values.toArray().length; i++) {
            Pair<Long, Double> value = values.get(i);
            if (value.first < max - MAX_LOCATION_TIMEOUT) {
                tooMuchOutdatedData.add(i);
            }
        }

        Collections.sort(tooMuchOutdatedData);
        // Removing from the highest index down keeps the lower recorded indices valid.
        for (int i = tooMuchOutdatedData.size() - 1; i >= 0; i--) {
            values.remove(((int) tooMuchOutdatedData.get(i)));
        }
    }

}
