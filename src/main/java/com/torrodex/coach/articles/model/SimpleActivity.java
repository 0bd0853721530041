/*
 * Mutable activity record that exposes its fields through the DCActivity getters and is filled by
 * setters. Several setters normalize input: comment, measures, segments and tags are turned from
 * null into empty values, while labels, summary and the other references accept null as given. The
 * summary is kept as a SimpleMeasureBundle that setSummary either shares or copies, and
 * mergeSummary builds on it to overlay partial values. hasLaps and the effective dates are derived
 * from the stored fields on each call rather than stored.
 */
package com.torrodex.coach.articles.model;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.articles.activity3.ActivitySegment;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.DCMeasureBundle;
import com.torrodex.coach.articles.activitysync.ValueTriple;
import com.torrodex.coach.domain.Metric;
import com.torrodex.coach.domain.utils.LambdaUtils;

import java.util.Objects;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Mutable DCActivity bean. Setters keep the caller's lists by reference instead of copying them.
 */
public class SimpleActivity implements DCActivity {

    /**
     * Segments, measures and tags start as empty lists, and their setters replace null with an
     * empty list.
     */
    private List<ActivitySegment> segments = new LinkedList<>();

    private List<DCMeasureBundle> measures = new LinkedList<>();

    private List<String> tags = new LinkedList<>();

    private int sportId;

    private boolean hasMeasures;

    private boolean hasLocations;

    private boolean hasHeartRateData;

    private boolean hasProductLap;

    private boolean manual;

    private boolean hasServerId;

    private String id;

    private String name;

    /**
     * Starts as empty rather than null, and setComment keeps it that way.
     */
    private String comment = "";

    /**
     * Captured when the object is built and used by getEffectiveDate while startDate is null.
     * Because equals compares it, two otherwise identical new instances match only if their
     * creation instants match.
     */
    private DateTime createdDate = DateTime.now();

    private DateTime startDate;

    private String thumbnail = "";

    /**
     * Starts as an immutable empty list, so adding to the list from getLabels throws until
     * setLabels supplies another list.
     */
    private List<String> labels = Collections.emptyList();

    /**
     * Nullable, and left out of equals, hashCode and toString.
     */
    private Integer position;

    /**
     * Null until applyStatus is called.
     */
    protected DCActivityStatus status;

    /**
     * Starts as an empty bundle with time -1. setSummary(null) can make it null, a case
     * mergeSummary handles.
     */
    protected SimpleMeasureBundle summary = SimpleMeasureBundle.empty();

    private ValueTriple coachingMeta;

    /**
     * Used by hasLaps to test each measure bundle for a Metric.LAP code.
     */
    private static Boolean hasLap(DCMeasureBundle measureBundle) throws Exception {
        return measureBundle.contains(Metric.LAP);
    }

    //region Setters

    public void setCoachingMeta(ValueTriple coachingMeta) {
        this.coachingMeta = coachingMeta;
    }

    public void setComment(String comment) {
        this.comment = comment == null ? "" : comment;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }

    public void setHasHeartRateData(boolean hasHeartRateData) {
        this.hasHeartRateData = hasHeartRateData;
    }

    public void setHasLocations(boolean hasLocations) {
        this.hasLocations = hasLocations;
    }

    public void setHasMeasures(boolean hasMeasures) {
        this.hasMeasures = hasMeasures;
    }

    public void setHasProductLap(boolean hasProductLap) {
        this.hasProductLap = hasProductLap;
    }

    public void setHasServerId(boolean hasServerId) {
        this.hasServerId = hasServerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabels(List<String> labels) {
        // Unlike segments and measures, there is no null check here, so getLabels can return null
        // after setLabels(null).
        this.labels = labels;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setMeasures(List<DCMeasureBundle> measures) {
        // Later changes to the passed list alter this object's equals and hashCode, which matters
        // if the activity is kept in a hash-based collection.
        this.measures = measures == null ? new LinkedList<>() : measures;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSegments(List<ActivitySegment> segments) {
        this.segments = segments == null ? new LinkedList<>() : segments;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public boolean applyStatus(DCActivityStatus status) {
        // Stores the status without any check and reports success on every call.
        this.status = status;
        return true;
    }

    public void setSummary(DCMeasureBundle measureBundle) {
        // A SimpleMeasureBundle is stored as the same instance, so caller and activity share it.
        // Any other DCMeasureBundle is copied code by code, together with its time.
        if (measureBundle == null) {
            this.summary = null;
        } else if (measureBundle instanceof SimpleMeasureBundle) {
            this.summary = (SimpleMeasureBundle) measureBundle;
        } else {
            this.summary = SimpleMeasureBundle.copyOf(measureBundle);
        }
    }

    public void setTags(List<String> tags) {
        // Null becomes an empty list. Otherwise only tags passing
        // LambdaUtils.Predicates::isNotBlank are kept, in a list produced by
        // LambdaUtils.filter.
        this.tags = tags == null ? new LinkedList<>() :
                LambdaUtils.filter(tags, LambdaUtils.Predicates::isNotBlank);
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private String userSessionId;

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    //endregion

    //region Getters, Children
    @Override
    public DCActivityStatus getStatus() {
        return status;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public boolean hasMeasures() {
        return hasMeasures;
    }

    @Override
    public boolean isManual() {
        return manual;
    }

    @Override
    public List<DCMeasureBundle> getMeasures() {
        return measures;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public DateTime getStartDate() {
        return startDate;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ValueTriple getCoachingMeta() {
        return coachingMeta;
    }

    @Override
    public List<ActivitySegment> getSegments() {
        return segments;
    }

    @Override
    public boolean hasLocations() {
        return hasLocations;
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public List<String> getTags() {
        return tags;
    }

    @Override
    public LocalDateTime getEffectiveLocalDateTime() {
        // Built on getEffectiveDate, so it also falls back to createdDate. The conversion uses
        // that DateTime's own time zone.
        return getEffectiveDate().toLocalDateTime();
    }

    @Override
    public boolean hasServerId() {
        return hasServerId;
    }

    @Override
    public DCMeasureBundle getSummary() {
        return summary;
    }

    @Override
    public boolean hasProductLap() {
        return hasProductLap;
    }

    @Override
    public boolean hasLaps() {
        // True if the product lap flag is set, or if any measure bundle contains Metric.LAP.
        return hasProductLap ||
                LambdaUtils.contains(measures, SimpleActivity::hasLap);
    }

    @Override
    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public DateTime getCreatedDate() {
        return createdDate;
    }

    @Override
    public boolean hasHeartRateData() {
        return hasHeartRateData;
    }

    /**
     * The start date, or the creation date when no start date is set.
     */
    @Override
    public DateTime getEffectiveDate() {
        DateTime startDate = getStartDate();
        return startDate == null ? createdDate : startDate;
    }

    @Override
    public LocalDate getEffectiveLocalDate() {
        return getEffectiveDate().toLocalDate();
    }

    @Override
    public List<String> getLabels() {
        return labels;
    }
    //endregion

    //region Methods

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // SimpleActivity.
        if (o == null || getClass() != o.getClass()) return false;
        SimpleActivity that = (SimpleActivity) o;
        // Every field except position takes part, including the by-reference lists and
        // createdDate. status is compared with ==, so both activities must hold the same
        // reference.
        return sportId == that.sportId &&
                hasMeasures == that.hasMeasures &&
                hasLocations == that.hasLocations &&
                hasHeartRateData == that.hasHeartRateData &&
                hasProductLap == that.hasProductLap &&
                manual == that.manual &&
                hasServerId == that.hasServerId &&
                Objects.equals(id, that.id) &&
                Objects.equals(segments, that.segments) &&
                Objects.equals(measures, that.measures) &&
                Objects.equals(tags, that.tags) &&
                Objects.equals(name, that.name) &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(createdDate, that.createdDate) &&
                Objects.equals(startDate, that.startDate) &&
                Objects.equals(thumbnail, that.thumbnail) &&
                Objects.equals(labels, that.labels) &&
                status == that.status &&
                Objects.equals(summary, that.summary) &&
                Objects.equals(coachingMeta, that.coachingMeta) &&
                Objects.equals(userSessionId, that.userSessionId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent; position is
        // left out of both.
        return Objects.hash(id,
                sportId,
                segments,
                measures,
                tags,
                hasMeasures,
                hasLocations,
                hasHeartRateData,
                hasProductLap,
                manual,
                hasServerId,
                name,
                comment,
                createdDate,
                startDate,
                thumbnail,
                labels,
                status,
                summary,
                coachingMeta,
                userSessionId);
    }

    @Override
    public String toString() {
        // Prints every field except labels and position; lists and the summary print through their
        // own toString.
        return "SimpleActivity{" +
                "id='" + id + '\'' +
                ", sportId=" + sportId +
                ", segmentList=" + segments +
                ", measuresList=" + measures +
                ", tags=" + tags +
                ", hasMeasures=" + hasMeasures +
                ", hasLocations=" + hasLocations +
                ", hasHeartRateData=" + hasHeartRateData +
                ", hasProductLap=" + hasProductLap +
                ", manual=" + manual +
                ", hasServerId=" + hasServerId +
                ", name='" + name + '\'' +
                ", comment='" + comment + '\'' +
                ", createdDate=" + createdDate +
                ", startDate=" + startDate +
                ", thumbnail='" + thumbnail + '\'' +
                ", status=" + status +
                ", summary=" + summary +
                ", coachingMeta=" + coachingMeta +
                ", userSessionId=" + userSessionId +
                '}';
    }

    /**
     * Add or override some measures in the summary
     *
     * @param partialSummary values to add or override in de summary
     */
    public void mergeSummary(DCMeasureBundle partialSummary) {
        // With no current summary, the partial bundle becomes the summary through setSummary: it
        // is shared if it is a SimpleMeasureBundle and copied otherwise.
        if (summary == null) {
            this.setSummary(partialSummary);
        } else {
            // merge returns a new bundle where partial values win on shared codes. For example,
            // {1:10, 2:20} at time 100 merged with {2:25, 3:30} at time -1 gives {1:10, 2:25,
            // 3:30} at time 100. A null partialSummary fails here, since merge reads its codes.
            this.setSummary(summary.merge(partialSummary));
        }
    }
    //endregion
}
