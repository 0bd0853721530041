/*
 * Creates and copies SimpleActivity objects. newInstance stamps a new activity with an id built
 * from a Prefix tag and a random UUID, which isIdLocallyGenerated later recognises by searching
 * for any Prefix tag. softCopyOf and fullCopyOf both run through doCopy and differ only in whether
 * the measures and segment lists are carried over.
 */
package com.torrodex.coach.domain.activity.converter;

import com.torrodex.coach.domain.entities.DCActivity;
import com.torrodex.coach.domain.entities.DCActivityStatus;
import com.torrodex.coach.domain.entities.simple.SimpleActivity;

import java.util.Locale;
import java.util.UUID;

import org.joda.time.DateTime;

public class SimpleActivityConverter {


    public enum Prefix {
        INTERACTOR("ActivityInteractor"),
        CONVERTER("SportDataConverter"),
        ;

        public final String tag;
        Prefix(String tag) {
            this.tag=tag;
        }

    }

    /**
     * Matches a tag anywhere in the id, not only at its start, so "x-ActivityInteractor" also
     * counts. A null id throws NullPointerException from contains.
     */
    public static boolean isIdLocallyGenerated(String id) {
        for(Prefix prefix : Prefix.values()) {
            if (id.contains(prefix.tag)) {
                return true;
            }
        }
        return false;
    }

    public static SimpleActivity newInstance(Prefix explicitPrefix) {
        DateTime now = DateTime.now();
        SimpleActivity simpleActivity = new SimpleActivity();
        // Produces ids of the form tag + "__" + UUID, e.g. "SportDataConverter__" followed by 36
        // UUID characters, for which isIdLocallyGenerated returns true.
        simpleActivity.setId(explicitPrefix.tag+"__"+UUID.randomUUID().toString());
        simpleActivity.setCreatedDateTime(now);
        simpleActivity.setStatus(DCActivityStatus.CREATED);
        // The month is spelled out in full in the device default locale, so the name varies with
        // language settings.
        simpleActivity.setName("Test V2 - Android - "+now.toString("dd MMMM yyyy", Locale.getDefault()));
        return simpleActivity;
    }

    public static SimpleActivity softCopyOf(DCActivity activity) {
        // copy without the measures list and segment list
        return doCopy(activity, false);
    }

    public static SimpleActivity fullCopyOf(DCActivity activity) {
        // copy including the measures list and segment list
        return doCopy(activity, true);
    }

    private static SimpleActivity doCopy(DCActivity activity, boolean full) {
        SimpleActivity copy = new SimpleActivity();
        copy.setId(activity.getId());
        copy.setName(activity.getName());
        copy.setCreatedDateTime(activity.getCreatedDateTime());
        copy.setStartDateTime(activity.getStartDateTime());
        copy.setSportId(activity.getSportId());
        copy.setStatus(activity.getStatus());
        copy.setHasMeasures(activity.hasMeasures());
        copy.setHasLocations(activity.hasLocations());
        copy.setHasHeartRateData(activity.hasHeartRateData());
        copy.setHasProductLap(activity.hasSummaryProductLaps());
        copy.setManual(activity.isManual());
        copy.setHasServerId(activity.hasServerId());
        copy.setThumbnail(activity.getThumbnail());
        copy.setImages(activity.getImages());
        copy.setCoachingMeta(activity.getCoachingMeta());
        copy.setSummary(activity.getSummary());
        copy.setComment(activity.getComment());
        copy.setTags(activity.getTags());
        copy.setUserSessionId(activity.getUserSessionId());
        // Only these two setters depend on full. Every field above is copied in both modes, so a
        // soft copy leaves both lists as a new SimpleActivity has them.
        if(full) {
            copy.setMeasuresList(activity.getMeasuresList());
            copy.setSegmentList(activity.getSegmentList());
        }
        return copy;
    }


}
