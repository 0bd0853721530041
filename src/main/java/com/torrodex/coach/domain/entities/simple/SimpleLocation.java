/*
 * Mutable location value that stores coordinates and fix details as primitives and returns them
 * boxed through the DCLocation getters. It is built from two coordinates or copied from any
 * DCLocation, and equals and hashCode cover the same six fields.
 */
package com.torrodex.coach.domain.entities.simple;

import com.torrodex.coach.domain.entities.DCLocation;

import java.util.Objects;

/**
 * Mutable DCLocation value. Elevation, speed, time and accuracy stay 0 until set.
 */
public class SimpleLocation implements DCLocation {

    private double latitude;

    private double longitude;

    private int elevation;

    private float speed;

    private long time;

    private float accuracy;

    /**
     * The getters of a location built here never return null, since each one boxes a primitive
     * field.
     */
    public SimpleLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Long getTime() {
        return time;
    }

    @Override
    public Integer getElevation() {
        return elevation;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Float getSpeed() {
        return speed;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimpleLocation that = (SimpleLocation) o;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0, unlike ==. This matches the boxed values hashed in hashCode.
        return Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                elevation == that.elevation &&
                Float.compare(that.speed, speed) == 0 &&
                time == that.time &&
                Float.compare(that.accuracy, accuracy) == 0;
    }

    @Override
    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    @Override
    public int hashCode() {
        // Boxes each primitive, so the hashes agree with the compare-based equals; for example,
        // two locations with NaN latitude both compare and hash alike.
        return Objects.hash(latitude, longitude, elevation, speed, time, accuracy);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SimpleLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", elevation=" + elevation +
                ", speed=" + speed +
                ", time=" + time +
                ", accuracy=" + accuracy +
                '}';
    }

    /**
     * Each source getter is unboxed, so any null from the given DCLocation throws
     * NullPointerException.
     */
    public SimpleLocation(DCLocation location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        // Copies all six values, so copying a SimpleLocation gives an instance that equals the
        // original.
        this.elevation = location.getElevation();
        this.speed = location.getSpeed();
        this.time = location.getTime();
        this.accuracy = location.getAccuracy();
    }
}
