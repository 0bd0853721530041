/*
 * Immutable reading of a double value against a RangeType zone, tagged with a ZoneState. Equality
 * and hashing use all three fields.
 */
package com.torrodex.coach.articles.zones;

import com.torrodex.coach.articles.coaching2.RangeType;

import java.util.Objects;

public class ZoneValue {
    /**
     * Shared default with no zone, the NO_ZONE state and value 0; the no-argument constructor
     * builds an instance equal to it.
     */
    public static final ZoneValue empty = new ZoneValue(null, ZoneState.NO_ZONE, 0.0D);
    private final ZoneState state;
    private final RangeType zone;
    private final double value;

    public ZoneValue() {
        this(null, ZoneState.NO_ZONE, 0.0d);
    }

    public double getValue() {
        return value;
    }

    public ZoneState getState() {
        return state;
    }

    public RangeType getZone() {
        return zone;
    }

    public ZoneValue(RangeType zone, ZoneState state, double value) {
        this.state = state;
        this.zone = zone;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZoneValue zoneValue = (ZoneValue) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Double.compare(zoneValue.value, value) == 0 && zone == zoneValue.zone && state == zoneValue.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zone, state, value);
    }

    @Override
    public String toString() {
        return "ZoneValue(" + zone + "; " + state + "; " + value + ")";
    }

}
