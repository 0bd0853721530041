package com.torrodex.coach.domain.entities;

import java.util.Date;
import java.util.List;

/**
 * A continuous part of an activity's track.
 */
public interface DCSegment {

    String getId();

    List<DCLocation> getLocationList();

    Date getStartDate();

    long getTimeElapsed();
}
