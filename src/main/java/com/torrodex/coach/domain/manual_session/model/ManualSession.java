/*
 * Value object with final fields that describes a manual training session: an activity id, a
 * title, a date without time zone, a duration, a sport id and a map of per-field values. To change
 * a field you build a new instance through a copyWith helper, which keeps every other field and
 * copies the data map. equals and hashCode cover all six fields, so two sessions match only when
 * every field matches, including the map's entries.
 */
package com.torrodex.coach.domain.manual_session.model;

import com.torrodex.coach.domain.entities.sport.SportFieldType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalDateTime;

/*
        This model is used to edit or add the session
         */
public class ManualSession {

    private final String activityId;
    private final String title;
    /**
     * A Joda LocalDateTime holds no time zone or offset, only the local date and clock time.
     */
    private final LocalDateTime dateWithoutTimezone;
    private final int duration;
    private final Integer sportId;

    /**
     * Numeric values keyed by sport field type; a field with no entry has no value here.
     */
    private final Map<SportFieldType, Double> dataSet;

    /**
     * Empty starting session: no activity id or sport id (both null), a blank title, zero duration
     * and an empty map. The date is read from the clock at construction, so two default sessions
     * built at different instants are not equal.
     */
    public ManualSession() {
        this.activityId = null;
        this.title = "";
        this.dateWithoutTimezone = LocalDateTime.now();
        this.duration = 0;
        this.sportId = null;
        this.dataSet = new HashMap<>();
    }

    /**
     * Stores the given map as is, without copying it.
     */
    public ManualSession(String activityId, String title, LocalDateTime dateWithoutTimezone, int duration, Integer sportId,
                         Map<SportFieldType, Double> dataSet) {
        this.activityId = activityId;
        this.title = title;
        this.dateWithoutTimezone = dateWithoutTimezone;
        this.duration = duration;
        this.sportId = sportId;
        this.dataSet = dataSet;
    }

    /**
     * Copies the source's map into a new HashMap, so changing the returned session's map leaves
     * the source alone; copyWithDate and copyWithDuration do the same for their own field.
     */
    public static ManualSession copyWithTitle(String newTitle, ManualSession sourceSession) {
        return new ManualSession(
                sourceSession.activityId,
                newTitle,
                sourceSession.dateWithoutTimezone,
                sourceSession.duration,
                sourceSession.sportId,
                new HashMap<>(sourceSession.dataSet)
        );
    }

    public static ManualSession copyWithDate(LocalDateTime newDate, ManualSession sourceSession) {
        return new ManualSession(
                sourceSession.activityId,
                sourceSession.title,
                newDate,
                sourceSession.duration,
                sourceSession.sportId,
                new HashMap<>(sourceSession.dataSet)
        );
    }

    public static ManualSession copyWithDuration(int newDuration, ManualSession sourceSession) {
        return new ManualSession(
                sourceSession.activityId,
                sourceSession.title,
                sourceSession.dateWithoutTimezone,
                newDuration,
                sourceSession.sportId,
                new HashMap<>(sourceSession.dataSet)
        );
    }

    public String getActivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public LocalDateTime getDateWithoutTimezone() {
        return dateWithoutTimezone;
    }

    public int getDuration() {
        return duration;
    }

    public Integer getSportId() {
        return sportId;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<SportFieldType, Double> getDataSet() {
        return dataSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain ManualSession.
        if (o == null || getClass() != o.getClass()) return false;
        ManualSession that = (ManualSession) o;
        return duration == that.duration
                && Objects.equals(activityId, that.activityId)
                && Objects.equals(title, that.title)
                && Objects.equals(dateWithoutTimezone, that.dateWithoutTimezone)
                && Objects.equals(sportId, that.sportId)
                && Objects.equals(dataSet, that.dataSet);
    }

    @Override
    public int hashCode() {
        return Objects.hash(activityId, title, dateWithoutTimezone, duration, sportId, dataSet);
    }

    @Override
    public String toString() {
        return "ManualSession{" +
                "activityId='" + activityId + '\'' +
                ", title='" + title + '\'' +
                ", dateWithoutTime=" + dateWithoutTimezone +
                ", duration=" + duration +
                ", sportId=" + sportId +
                ", dataSet=" + dataSet +
                '}';
    }
}
