/*
 * Records which RangeType zone a value left, and whether it fell below the zone or rose above it.
 */
package com.torrodex.coach.articles.zones;

import com.torrodex.coach.articles.coaching2.RangeType;

import java.util.Objects;

public class ZoneBreach {
    private final RangeType zone;
    private final Violation limit;

    public ZoneBreach(RangeType zone, Violation limit) {
        this.zone = zone;
        this.limit = limit;
    }

    public enum Violation {
        TOO_LOW,
        TOO_HIGH
    }

    public Violation getLimit() {
        return limit;
    }

    public RangeType getZone() {
        return zone;
    }

    /**
     * Equal when both zone and limit match by identity; hashCode hashes the same pair.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZoneBreach that = (ZoneBreach) o;
        return zone == that.zone && limit == that.limit;
    }

    @Override
    public int hashCode() {
        return Objects.hash(zone, limit);
    }

    @Override
    public String toString() {
        // Prints the violation followed by the zone, for example TOO_LOW(zone=X), where X is the
        // zone's own string form.
        return "" + limit + "(zone=" + zone + ")";
    }
}
