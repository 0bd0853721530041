/*
 * Converts between the form's ManualSession and a stored DCActivity. convert reads an activity's
 * summary into a session and turns distance from metres into kilometres. getActivity goes the
 * other way, on either a new activity or a full copy of an existing one. It sets id, sport, name,
 * manual flag, status and start time, then adds a summary bundle with distance back in metres and
 * average speed recomputed. Both directions scale distance by 1000, so a session built from a
 * stored activity compares with an edited session in the same units.
 */
package com.torrodex.coach.domain.manual_session;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.activity.converter.SimpleActivityConverter;
import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.simple.SimpleActivity;
import com.torrodex.coach.domain.entities.simple.SimpleMeasureBundle;
import com.torrodex.coach.domain.entities.sport.SportFieldType;
import com.torrodex.coach.domain.manual_session.model.ManualSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SportDataConverter {

    private final Logger log = LoggerFactory.getLogger(getClass().getSimpleName());

    @Inject
    public SportDataConverter() {

    }

    /**
     * Compares calendar dates only, ignoring time of day and any time zone difference between the
     * arguments.
     */
    private static Boolean isSameDay(DateTime firstDate, DateTime secondDate) {
        return firstDate.toLocalDate().isEqual(secondDate.toLocalDate());
    }

    /**
     * Builds a new activity for ADD mode. Its id is replaced only if the session carries one.
     */
    public DCActivity getActivity(ManualSession session, DCActivityStatus status) {
        SimpleActivity activity = SimpleActivityConverter.newInstance(SimpleActivityConverter.Prefix.CONVERTER);
        applyData(activity, session, status);
        return activity;
    }

    public DCActivity getActivity(DCActivity currentActivity,
                                  ManualSession session,
                                  DCActivityStatus status) {
        // A full copy keeps every stored field that applyData does not set.
        SimpleActivity activity = SimpleActivityConverter.fullCopyOf(currentActivity);
        applyData(activity, session, status);
        return activity;
    }

    public ManualSession convert(DCActivity activity) {
        DCMeasureBundle dcSummary = activity.getSummary();

        Number duration = dcSummary.getValueOf(Metric.DURATION);
        int finalDuration;
        // A summary without a duration falls back to the processor's measure interval constant
        // instead of failing.
        if (duration == null) {
            finalDuration = (int) ActivityProcessor.MEASURES_INTERVAL_MILLIS;
        } else {
            finalDuration = duration.intValue();
        }

        return new ManualSession(
                activity.getId(),
                activity.getName(),
                activity.getDateWithoutTimeZone(),
                finalDuration,
                activity.getSportId(),
                convertDataSet(dcSummary));
    }

    private Map<SportFieldType, Double> convertDataSet(DCMeasureBundle dcSummary) {
        log.debug("[MANUAL FIX] convertDataSet {}", dcSummary);
        Map<SportFieldType, Double> fieldDataSet = new HashMap<>();
        for (SportFieldType sportFieldType : SportFieldType.values()) {
            Number metricData = dcSummary.getValueOf(sportFieldType.getMetric());
            if (metricData != null) {
                fieldDataSet.put(sportFieldType, metricData.doubleValue());
            }
        }
        Double distanceMeters = fieldDataSet.get(SportFieldType.DISTANCE);
        if (distanceMeters != null) {
            // Metres to kilometres, with the result widened to double: 5000 becomes 5.0.
            fieldDataSet.put(SportFieldType.DISTANCE, distanceMeters / 1000f); // convert to Km
        }

        return fieldDataSet;
    }

    private void applyData(SimpleActivity activity,
                           ManualSession session,
                           DCActivityStatus status) {
        if (session.getActivityId() != null) {
            activity.setId(session.getActivityId());
        }
        // Throws NullPointerException when the session has no sport, so an activity is never built
        // without one.
        activity.setSportId(Objects.requireNonNull(session.getSportId()));
        activity.setName(session.getTitle());
        activity.setManual(true);
        activity.setStatus(status);
        LocalDateTime activityLocalDate = activity.getDateWithoutTimeZone();
        LocalDateTime modelLocalDate = session.getDateWithoutTimezone();

        // The start time is replaced only when the local date-time changed. An unchanged EDIT
        // session keeps the stored start instant and its zone, and a changed one is read in the
        // JVM default zone.
        if (!modelLocalDate.isEqual(activityLocalDate)) {
            DateTime dateTimeToSave = modelLocalDate
                    .toDateTime()
                    .withZone(DateTimeZone.getDefault());
            activity.setStartDateTime(dateTimeToSave);
        }

        applySportDataValues(session, activity);
    }

    private void applySportDataValues(ManualSession session, SimpleActivity activity) {
        Map<Short, Number> bundleData = new HashMap<>();
        for (SportFieldType fieldType : SportFieldType.values()) {
            // Each non-null session field is stored as a float under its metric's id.
            Double value = session.getDataSet().get(fieldType);
            if (value != null) {
                bundleData.put(fieldType.getMetric().getId(), value.floatValue());
            }
        }
        // Duration is stored as an Integer, unlike the float values above.
        bundleData.put(Metric.DURATION.getId(), session.getDuration());
        Float durationSeconds = (float) (session.getDuration());
        Double distanceKm = session.getDataSet().get(SportFieldType.DISTANCE);
        // A positive distance overwrites any value the loop put under the distance metric id,
        // switching it back to metres. It also sets average speed: 5.0 km with duration 1500 gives
        // 5000 and 5000/1500 ≈ 3.33. A zero duration makes the float division yield Infinity
        // rather than throw.
        if (distanceKm != null && distanceKm > 0) {
            Float distance = distanceKm.floatValue() * 1000;
            bundleData.put(Metric.DISTANCE.getId(), distance);
            bundleData.put(Metric.SPEED_AVG.getId(), (distance / durationSeconds));
        }
        activity.concatSummary(new SimpleMeasureBundle(session.getDuration(), bundleData));
    }
}
