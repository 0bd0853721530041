/*
 * Holds a named, typed, timestamped track of Android Location points that can grow through
 * addLocations. The type is fixed at construction, while name and timestamp have setters. The
 * no-argument constructor leaves locations null until the first addLocations call.
 */
package com.torrodex.coach.articles.location2;

import android.location.Location;

import com.huawei.hms.location.LocationRequest;

import java.io.Serializable;
import java.util.List;

public class LocationTrack implements Serializable {

    private String name;
    private int type;
    private long timestamp;
    private List<Location> locations;

    public int getType(){
        return type;
    }

    public LocationTrack(String name, int type, long timestamp, List<Location> locations, LocationRequest locationRequest) {
        this.name = name;
        this.type = type;
        this.timestamp = timestamp;
        this.locations = locations;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * While locations is null, the passed list itself is adopted rather than copied, so later
     * additions write into the caller's list.
     */
    public void addLocations(List<Location> locations) {

        if (this.locations == null) {
            this.locations = locations;
        } else {
            this.locations.addAll(locations);
        }
    }

    public LocationTrack() {
    }
}
