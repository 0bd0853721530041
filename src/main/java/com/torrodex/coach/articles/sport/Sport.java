/*
 * Immutable sport value made of a numeric id, an indoor flag and a DCSportType, with two shared
 * constants and three fixed id lists. Equality and hashing use all three fields, while matchesId
 * compares only the id.
 */
package com.torrodex.coach.articles.sport;

import java.util.Objects;
import com.torrodex.coach.domain.entities.sport.DCSportType;


import java.util.Arrays;
import java.util.List;

/**
 * Data model representing a sport.
 */
public class Sport {

    /**
     * Uses id -1 with indoor true; both constants carry UNCATEGORIZED.
     */
    public static final Sport UNKNOWN_INDOOR = new Sport(-1, true, DCSportType.UNCATEGORIZED);

    public static final Sport OTHER_OUTDOOR = new Sport(402, false, DCSportType.UNCATEGORIZED);

    public static class SportIds {

        /**
         * Arrays.asList gives fixed-size lists: set works, but add or remove throws
         * UnsupportedOperationException. The lists are not sorted, and all three contain 121, 113
         * and 385.
         */
        public static final List<Integer> primaryIds = Arrays.asList(121, 113, 114, 381, 388, 385);

        public static final List<Integer> secondaryIds = Arrays.asList(121, 113, 91, 110, 385, 98);

        public static final List<Integer> tertiaryIds = Arrays.asList(121, 113, 385, 168, 381, 114);

    }

    private final int id;

    private final DCSportType type;

    private final boolean indoor;

    public Sport(int id, boolean indoor, DCSportType type) {
        this.id = id;
        this.indoor = indoor;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public DCSportType getType() {
        return type;
    }

    public boolean matchesId(Integer sportId) {
        // id is boxed before the comparison, so a null sportId gives false and notMatchesId then
        // gives true; for example, id 402 matches Integer 402.
        return Objects.equals(id, sportId);
    }

    public boolean isIndoor() {
        return indoor;
    }

    public boolean notMatchesId(Integer sportId) {
        return !matchesId(sportId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Sport DCSport = (Sport) o;
        return id == DCSport.id &&
                indoor == DCSport.indoor &&
                type == DCSport.type;
    }

    public boolean isOutdoor() {
        return !indoor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, indoor, type);
    }

    @Override
    public String toString() {
        return "DCSport{" +
                "id=" + id +
                ", indoor=" + indoor +
                ", type=" + type +
                '}';
    }
}
