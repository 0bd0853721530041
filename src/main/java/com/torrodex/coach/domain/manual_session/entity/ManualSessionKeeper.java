/*
 * Holds the manual session being edited and rebuilds it on each edit request. Every public method
 * returns a Completable whose action runs only when subscribed, replaces currentSession with a new
 * ManualSession built from the previous one plus the edit, and then calls notifyPublisher. That
 * call pushes the new session to ManualSessionPublisher and the validator's verdict to
 * ManualSessionValidStatePublisher, so observers of either stream see each edit. The constructor
 * publishes an empty session before any edit arrives.
 */
package com.torrodex.coach.domain.manual_session.entity;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.sport.SportFieldType;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.manual_session.SportDataConverter;
import com.torrodex.coach.domain.manual_session.model.ManualSession;

import io.reactivex.Completable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ManualSessionKeeper {
    private final SportDataConverter sportDataConverter;
    private final ManualSessionPublisher manualSessionPublisher;
    private final ManualSessionValidStatePublisher validStatePublisher;
    private final ManualSessionValidator validator;
    private final SportResourcesGatewayApi sportResourcesGateway;
    /**
     * The session being edited; each public method assigns it a new value derived from the
     * previous one, and every assigned value is handed to both publishers.
     */
    private ManualSession currentSession;

    @Inject
    public ManualSessionKeeper(
            SportDataConverter sportDataConverter,
            ManualSessionPublisher manualSessionPublisher,
            ManualSessionValidStatePublisher validStatePublisher,
            ManualSessionValidator validator,
            SportResourcesGatewayApi sportResourcesGateway
    ) {
        this.sportDataConverter = sportDataConverter;
        this.manualSessionPublisher = manualSessionPublisher;
        this.validStatePublisher = validStatePublisher;
        this.validator = validator;
        this.sportResourcesGateway = sportResourcesGateway;

        currentSession = new ManualSession();

        // Publishing here gives both relays an initial value, so currentManualSessionState and
        // currentValidState can emit without waiting for a first edit.
        notifyPublisher();
    }

    public Completable resetSession() {
        // fromAction defers the work, so nothing changes until the Completable is subscribed, each
        // subscription repeats it, and an exception thrown by the action arrives as onError.
        return Completable.fromAction(() -> {
            currentSession = new ManualSession();
            notifyPublisher();
        });
    }

    public Completable fillFromDcActivity(DCActivity dcActivity){
        return Completable.fromAction(() -> {
            // The converter's result replaces the whole session, so any earlier edits are
            // discarded.
            currentSession = sportDataConverter.convert(dcActivity);
            notifyPublisher();
        });
    }

    public Completable applySportId(int sportId) {
        return Completable.fromAction(() -> {
            // A session without an activity id takes the sport's name from the gateway as its
            // title; a session that has one keeps its title, so changing its sport leaves the
            // title alone.
            final String title = currentSession.getActivityId() == null
                    ? sportResourcesGateway.getSportName(sportId)
                    : currentSession.getTitle();

            currentSession = new ManualSession(
                    currentSession.getActivityId(),
                    title,
                    currentSession.getDateWithoutTimezone(),
                    currentSession.getDuration(),
                    sportId,
                    currentSession.getDataSet()
            );
            notifyPublisher();
        });
    }

    public Completable applyValueSet(
            String newTitle,
            DateTime newDate,
            int duration,
            Double distance,
            Double calories,
            Double cumulPlus,
            Double cumulMinus,
            Double heartRate
    ) {
        // newDate is reduced to its local fields in its own zone and the zone is dropped; a null
        // newDate throws inside the action and fails the Completable.
        return Completable.fromAction(() -> {
            // A fresh map replaces the old data set, so all five fields are overwritten, and a
            // null argument is stored as a null value rather than left out, so the map always has
            // five keys and the validator's empty check never returns early for sessions built
            // here.
            final Map<SportFieldType, Double> dataSet = new HashMap<>();
            dataSet.put(SportFieldType.DISTANCE, distance);
            dataSet.put(SportFieldType.CALORIES, calories);
            dataSet.put(SportFieldType.CUMUL_PLUS, cumulPlus);
            dataSet.put(SportFieldType.CUMUL_MINUS, cumulMinus);
            dataSet.put(SportFieldType.HEART_RATE, heartRate);

            // Activity id and sport id carry over from the current session.
            currentSession = new ManualSession(
                    currentSession.getActivityId(),
                    newTitle,
                    newDate.toLocalDateTime(),
                    duration,
                    currentSession.getSportId(),
                    dataSet
            );
            notifyPublisher();
        });
    }

    public Completable applyTitle(String newTitle) {
        return Completable.fromAction(() -> {
            currentSession = ManualSession.copyWithTitle(newTitle, currentSession);
            notifyPublisher();
        });
    }

    public Completable applyDate(LocalDate newLocalDate) {
        return Completable.fromAction(() -> {
            // Only year, month and day change, and the time of day is kept: 2020-03-05T18:30 with
            // a new date of 2021-01-10 becomes 2021-01-10T18:30.
            final LocalDateTime newDate = currentSession.getDateWithoutTimezone().withDate(
                    newLocalDate.getYear(),
                    newLocalDate.getMonthOfYear(),
                    newLocalDate.getDayOfMonth()
            );

            currentSession = ManualSession.copyWithDate(newDate, currentSession);
            notifyPublisher();
        });
    }

    public Completable applyTime(LocalTime newLocalTime) {
        return Completable.fromAction(() -> {
            // Only the time changes, down to milliseconds, and the date is kept: 2020-03-05T18:30
            // with 07:15:00.000 becomes 2020-03-05T07:15.
            final LocalDateTime newDateTime = currentSession.getDateWithoutTimezone().withTime(
                    newLocalTime.getHourOfDay(),
                    newLocalTime.getMinuteOfHour(),
                    newLocalTime.getSecondOfMinute(),
                    newLocalTime.getMillisOfSecond()
            );

            currentSession = ManualSession.copyWithDate(newDateTime, currentSession);
            notifyPublisher();
        });
    }

    public Completable applyDuration(int newDuration) {
        return Completable.fromAction(() -> {
            currentSession = ManualSession.copyWithDuration(newDuration, currentSession);
            notifyPublisher();
        });
    }

    /**
     * The session is published before its ValidState, and validation runs synchronously on the
     * thread that ran the edit, so a session observer can see a new session while the valid-state
     * stream still holds the verdict for the previous one.
     */
    private void notifyPublisher() {
        manualSessionPublisher.notifyStateChanged(currentSession);
        validStatePublisher.notifyStateChanged(validator.validate(currentSession));
    }
}
