/*
 * Declares what every recorded workout exposes to the rest of the domain; COMPARATOR_DATE_DESC
 * sorts activities newest first by their best practice time.
 */
package com.torrodex.coach.domain.entities;

import com.torrodex.coach.domain.entities.activity.DCCoachingMeta;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.Comparator;
import java.util.List;

/**
 * A recorded workout: its summary, measures, track and coaching content.
 */
public interface DCActivity {

    /**
     * Most recent practice first.
     */
    Comparator<DCActivity> COMPARATOR_DATE_DESC = (left, right) -> right.getBestPracticeTime().compareTo(left.getBestPracticeTime());

    /**
     * HistoryPage matches activities by this id, so addOrReplace keeps one entry per id.
     */
    String getId();

    String getName();

    int getSportId();

    /**
     * STOPPED and CHANGED_LOCALLY, the members of DCActivityStatus.REQUIRES_SYNC, mark the
     * activity for upload.
     */
    DCActivityStatus getStatus();

    DateTime getCreatedDateTime();

    DateTime getStartDateTime();

    /**
     * COMPARATOR_DATE_DESC calls compareTo on this value, so it must not be null for any activity
     * that gets sorted.
     */
    DateTime getBestPracticeTime();

    LocalDate getBestPracticeDay();

    LocalDateTime getDateWithoutTimeZone();

    boolean hasMeasures();

    boolean hasLocations();

    boolean hasHeartRateData();

    boolean hasSummaryProductLaps();

    boolean hasProductLaps();

    String getComment();

    List<String> getTags();

    DCMeasureBundle getSummary();

    List<DCMeasureBundle> getMeasuresList();

    List<DCSegment> getSegmentList();

    String getThumbnail();

    List<String> getImages();

    DCCoachingMeta getCoachingMeta();

    boolean isManual();

    boolean hasServerId();

    String getUserSessionId();
}
