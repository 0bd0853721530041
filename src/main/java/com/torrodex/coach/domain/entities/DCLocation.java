package com.torrodex.coach.domain.entities;

/**
 * A GPS point of an activity. Values are boxed: a source may not know some of them.
 */
public interface DCLocation {

    Long getTime();

    Double getLatitude();

    Double getLongitude();

    Float getAccuracy();

    Integer getElevation();

    Float getSpeed();
}
