/*
 * Describes which sessions match: an optional list of sport ids and an optional date range, where
 * null in any field removes that restriction. Instances come only from EMPTY and the two
 * factories, because the constructor is private. matchesSportId and matchesDate test single values
 * against these criteria, and equals and hashCode compare all three fields by value.
 */
package com.torrodex.coach.articles.filter;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

public class SessionFilter2 {

    /**
     * All three fields are null, so it matches every sport id and every date.
     */
    public static SessionFilter2 EMPTY = new SessionFilter2(null, null, null);

    private final List<Integer> sportIds;
    private final LocalDate from;
    private final LocalDate to;

    private SessionFilter2(List<Integer> sportIds, LocalDate from, LocalDate to) {
        this.sportIds = sportIds;
        this.from = from;
        this.to = to;
    }

    public static SessionFilter2 ofDateRange(LocalDate from, LocalDate to) {
        return new SessionFilter2(null, from, to);
    }

    public static SessionFilter2 ofSportAndDateRange(Integer sportId, LocalDate from, LocalDate to) {
        // Example: sportId 3 gives the list [3], which matches only sport 3; a null sportId gives
        // no list, which matches every sport.
        List<Integer> filteredIds = sportId == null ? null : Collections.singletonList(sportId);
        return new SessionFilter2(filteredIds, from, to);
    }

    public boolean matchesDate(LocalDate date) {
        // A null from or to lifts that bound; a null date passes both the start and end checks.
        final boolean afterStartDate = from == null || date == null || !date.k(from);
        final boolean beforeEndDate = to == null || date == null || !date.j(to);
        return afterStartDate && beforeEndDate;
    }

    public boolean matchesSportId(int sportId) {
        // The int is boxed to an Integer, so contains compares the list entries by value.
        return sportIds == null || sportIds.contains(sportId);
    }

    public LocalDate getTo() {
        return to;
    }

    public List<Integer> getSportIds() {
        return sportIds;
    }

    public LocalDate getFrom() {
        return from;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SessionFilter2) {
            SessionFilter2 that = (SessionFilter2) o;
            // Lists and dates are compared by value, so equal-valued but separate instances are
            // equal.
            return Objects.equals(sportIds, that.sportIds) && Objects.equals(from, that.from)
                    && Objects.equals(to, that.to);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sportIds, from, to);
    }

    @Override
    public String toString() {
        return String.format("sportIds = %s from = %s to = %s", sportIds, from, to);
    }

}
