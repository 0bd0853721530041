/*
 * Holds an activity's fields behind DCActivity getters and plain setters, with no checks between
 * them. The dates the interface asks for are derived from the start time, falling back to the
 * creation time. List setters copy their argument into a new ArrayList and turn null into an empty
 * list, while list getters hand out the stored list itself, so a caller that adds to it changes
 * the activity. The summary is never null: it starts as an empty SimpleMeasureBundle, setSummary
 * replaces null with one, and concatSummary merges a bundle into it through SimpleMeasureBundle.
 */
package com.torrodex.coach.domain.entities.simple;

import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.domain.entities.DCSegment;
import com.torrodex.coach.domain.entities.activity.DCCoachingMeta;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A mutable activity: the one being recorded, and the copies and conversions made of activities.
 */
public class SimpleActivity implements DCActivity {

    private String id;
    private String name;
    private int sportId;
    private DCActivityStatus status;
    private DateTime createdDateTime;
    private DateTime startDateTime;
    private boolean hasMeasures;
    private boolean hasLocations;
    private boolean hasHeartRateData;
    private boolean hasProductLap;
    private boolean manual;
    private boolean hasServerId;
    private String comment = "";
    /**
     * Tags, measures, segments and images start empty and are never null, since each of their
     * setters swaps null for a new empty list.
     */
    private List<String> tags = new ArrayList<>();
    private DCMeasureBundle summary = SimpleMeasureBundle.empty();
    private List<DCMeasureBundle> measuresList = new ArrayList<>();
    private List<DCSegment> segmentList = new ArrayList<>();
    private String thumbnail = "";
    private List<String> images = new ArrayList<>();
    /**
     * Unlike the lists, coachingMeta, userSessionId, id, name, status and both dates start null,
     * and their setters store null as given.
     */
    private DCCoachingMeta coachingMeta;
    private String userSessionId;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    @Override
    public DCActivityStatus getStatus() {
        return status;
    }

    public void setStatus(DCActivityStatus status) {
        this.status = status;
    }

    @Override
    public DateTime getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(DateTime createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    /**
     * Null until the activity starts.
     */
    @Override
    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * The start, or the creation when the activity hasn't started.
     */
    @Override
    public DateTime getBestPracticeTime() {
        // Returns null when neither time is set, and getBestPracticeDay and getDateWithoutTimeZone
        // then fail, so createdDateTime must be set before calling them on an activity that hasn't
        // started.
        return startDateTime != null ? startDateTime : createdDateTime;
    }

    @Override
    public LocalDate getBestPracticeDay() {
        // Joda's toLocalDate keeps the date as seen in the DateTime's own zone, e.g. a start at
        // 23:30 in a UTC+2 zone gives that local day, not the UTC one.
        return getBestPracticeTime().toLocalDate();
    }

    @Override
    public LocalDateTime getDateWithoutTimeZone() {
        // Keeps the wall-clock fields and drops the zone, so two activities started at 08:00 in
        // different zones give the same value.
        return getBestPracticeTime().toLocalDateTime();
    }

    @Override
    public boolean hasMeasures() {
        return hasMeasures;
    }

    /**
     * Reads the same field as hasMeasures(); each getHas form below likewise returns the same
     * field as its interface flag.
     */
    public boolean getHasMeasures() {
        return hasMeasures;
    }

    public void setHasMeasures(boolean hasMeasures) {
        this.hasMeasures = hasMeasures;
    }

    @Override
    public boolean hasLocations() {
        return hasLocations;
    }

    public boolean getHasLocations() {
        return hasLocations;
    }

    public void setHasLocations(boolean hasLocations) {
        this.hasLocations = hasLocations;
    }

    @Override
    public boolean hasHeartRateData() {
        return hasHeartRateData;
    }

    public boolean getHasHeartRateData() {
        return hasHeartRateData;
    }

    public void setHasHeartRateData(boolean hasHeartRateData) {
        this.hasHeartRateData = hasHeartRateData;
    }

    @Override
    public boolean hasSummaryProductLaps() {
        // Reports only the stored flag, whereas hasProductLaps also scans the measure bundles.
        return hasProductLap;
    }

    /**
     * True when the summary says so, or a measure bundle holds a lap.
     */
    @Override
    public boolean hasProductLaps() {
        if (hasProductLap) return true;
        // e.g. with the flag false and bundles [distance] then [distance, lap], the second bundle
        // returns true; an empty list with the flag false gives false.
        for (DCMeasureBundle bundle : measuresList) {
            if (bundle.containsMetric(Metric.LAP)) return true;
        }
        return false;
    }

    public boolean getHasProductLap() {
        return hasProductLap;
    }

    public void setHasProductLap(boolean hasProductLap) {
        this.hasProductLap = hasProductLap;
    }

    @Override
    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    @Override
    public boolean hasServerId() {
        return hasServerId;
    }

    public boolean getHasServerId() {
        return hasServerId;
    }

    public void setHasServerId(boolean hasServerId) {
        this.hasServerId = hasServerId;
    }

    @Override
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        // Copies the list, so later changes to the caller's list don't reach the activity.
        this.tags = tags != null ? new ArrayList<>(tags) : new ArrayList<>();
    }

    @Override
    public DCMeasureBundle getSummary() {
        return summary;
    }

    public void setSummary(DCMeasureBundle summary) {
        // Null becomes an empty bundle, keeping getSummary non-null.
        this.summary = summary != null ? summary : SimpleMeasureBundle.empty();
    }

    /**
     * The bundle's values replace those of the summary, the others stay; the summary takes the
     * bundle's time.
     */
    public void concatSummary(DCMeasureBundle bundle) {
        // copyFilterNot with no exclusions copies every id of bundle and its time, then the old
        // summary fills only the ids the bundle lacks; e.g. summary {distance 1000, calories 50}
        // and bundle {distance 1200} at time 20 give {distance 1200, calories 50} at time 20.
        summary = SimpleMeasureBundle.copyFilterNot(bundle, Collections.emptyList()).concatWithMeasuresFrom(summary);
    }

    @Override
    public List<DCMeasureBundle> getMeasuresList() {
        // Returns the stored list, not a copy; what a caller adds to it is what hasProductLaps and
        // toString then see.
        return measuresList;
    }

    public void setMeasuresList(List<DCMeasureBundle> measuresList) {
        this.measuresList = measuresList != null ? new ArrayList<>(measuresList) : new ArrayList<>();
    }

    /**
     * A live list: the recording appends its segments to it.
     */
    @Override
    public List<DCSegment> getSegmentList() {
        return segmentList;
    }

    public void setSegmentList(List<DCSegment> segmentList) {
        this.segmentList = segmentList != null ? new ArrayList<>(segmentList) : new ArrayList<>();
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images != null ? new ArrayList<>(images) : new ArrayList<>();
    }

    @Override
    public DCCoachingMeta getCoachingMeta() {
        return coachingMeta;
    }

    public void setCoachingMeta(DCCoachingMeta coachingMeta) {
        this.coachingMeta = coachingMeta;
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    @Override
    public String toString() {
        // Prints only the counts of measures and segments, not their values.
        return "SimpleActivity{id='" + id + "', status=" + status + ", sportId=" + sportId
                + ", measures=" + measuresList.size() + ", segments=" + segmentList.size() + '}';
    }
}
