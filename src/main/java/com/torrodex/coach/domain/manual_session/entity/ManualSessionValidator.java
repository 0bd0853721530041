/*
 * Turns a ManualSession into a ValidState that holds each rule the session breaks. validate checks
 * the required title and duration, and only when the data set has entries does checkOptionalFields
 * compare calories, heart rate, cumul plus, cumul minus and average speed with fixed upper limits.
 * The keeper calls it after each edit and publishes the result.
 */
package com.torrodex.coach.domain.manual_session.entity;

import com.torrodex.coach.domain.entities.sport.SportFieldType;
import com.torrodex.coach.domain.manual_session.model.ManualSession;
import com.torrodex.coach.domain.manual_session.model.ValidState;
import com.torrodex.coach.domain.manual_session.model.ValidationErrorType;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.ASCENT_OVER_MAX;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.BPM_OVER_MAX;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.CALORIES_OVER_MAX;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.DESCENT_OVER_MAX;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.DURATION_MISSING;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.SPEED_OVER_MAX;
import static com.torrodex.coach.domain.manual_session.model.ValidationErrorType.TITLE_MISSING;

public class ManualSessionValidator {
    /**
     * Compared with distance divided by the duration in hours.
     */
    private static final int AVG_SPEED_MAX = 150; // km/h
    private static final int CALORIES_MAX = 15000;
    private static final int HEART_RATE_MAX = 230; // bpm
    private static final int CUMUL_PLUS_MAX = 10000;
    private static final int CUMUL_MINUS_MAX = 10000;

    @Inject
    public ManualSessionValidator() {
    }

    ValidState validate(ManualSession session){
        // TreeSet drops duplicates and keeps the errors in the ordering ValidationErrorType
        // defines.
        final Set<ValidationErrorType> requiredFieldsErrors = new TreeSet<>();
        final Set<ValidationErrorType> allErrors = new TreeSet<>();

        // trim makes a title made only of spaces count as missing.
        if(session.getTitle().trim().isEmpty()){
            requiredFieldsErrors.add(TITLE_MISSING);
        }
        // Zero and negative durations both count as missing.
        if(session.getDuration() <= 0){
            requiredFieldsErrors.add(DURATION_MISSING);
        }

        allErrors.addAll(requiredFieldsErrors);

        // With an empty data set only required-field errors are reported; a map whose keys hold
        // null values is not empty, so it goes on to the optional checks, where the nulls are
        // skipped.
        if(session.getDataSet().isEmpty()){
            return new ValidState(allErrors);
        }

        allErrors.addAll(checkOptionalFields(session));

        return new ValidState(allErrors);
    }

    private Set<ValidationErrorType> checkOptionalFields(ManualSession session) {
        final Set<ValidationErrorType> errors = new TreeSet<>();
        final Map<SportFieldType, Double> dataSet = session.getDataSet();
        final Double calories = dataSet.get(SportFieldType.CALORIES);
        // The limits are strict: a value equal to its limit, such as a heart rate of exactly 230,
        // passes.
        if (calories != null && calories > CALORIES_MAX){
            errors.add(CALORIES_OVER_MAX);
        }
        final Double heartRate = dataSet.get(SportFieldType.HEART_RATE);
        if (heartRate != null && heartRate > HEART_RATE_MAX){
            errors.add(BPM_OVER_MAX);
        }
        final Double cumulPlus = dataSet.get(SportFieldType.CUMUL_PLUS);
        if (cumulPlus != null && cumulPlus > CUMUL_PLUS_MAX){
            errors.add(ASCENT_OVER_MAX);
        }
        final Double cumulMinus = dataSet.get(SportFieldType.CUMUL_MINUS);
        if (cumulMinus != null && cumulMinus > CUMUL_MINUS_MAX){
            errors.add(DESCENT_OVER_MAX);
        }
        final Double distance = dataSet.get(SportFieldType.DISTANCE);
        // Dividing by 3600. gives a double, so 1800 seconds becomes 0.5 hours instead of 0 from
        // integer division.
        final Double durationHours = session.getDuration() / 3600.;
        // The zero check avoids dividing by zero; for example, a distance of 80 over 1800 seconds
        // gives 80 / 0.5 = 160, above 150, so SPEED_OVER_MAX is added. A negative duration passes
        // this check but gives a negative speed, which never exceeds the limit.
        if (durationHours != 0 && distance != null){
            final Double avgSpeed = calculateSpeedKmph(durationHours, distance);
            if(avgSpeed > AVG_SPEED_MAX){
                errors.add(SPEED_OVER_MAX);
            }
        }
        return errors;
    }

    private Double calculateSpeedKmph(Double durationHours, Double distance) {
        return distance/durationHours;
    }
}
