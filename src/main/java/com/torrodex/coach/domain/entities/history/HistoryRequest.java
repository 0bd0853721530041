/*
 * Describes a request for history over a span of months, pairing a HistoryRange with a strategy
 * and a status. The factories build spans ending at the current month, createSubsequentRequest
 * builds the span just before this one, and alterStatus copies with a new status; the fields are
 * final, so every change yields a new object. All the contains overloads defer to the range.
 */
package com.torrodex.coach.domain.entities.history;

import java.util.Objects;

import org.joda.time.LocalDate;
import org.joda.time.YearMonth;

public class HistoryRequest {
    public static HistoryRequest createRequestFromNow(int months, HistoryRequestStrategy type, HistoryRequestStatus status) {
        return createRequest(YearMonth.now(), months, type, status);
    }

    /**
     * Half-year requests always start as PENDING.
     */
    public static HistoryRequest createHalfYearRequestFromNow(HistoryRequestStrategy type) {
        return createRequest(YearMonth.now(), 6, type, HistoryRequestStatus.PENDING);
    }

    public static HistoryRequest createYearRequestFromNow(HistoryRequestStrategy type, HistoryRequestStatus status) {
        return createRequest(YearMonth.now(), 12, type, status);
    }

    /**
     * The start is end minus months, so 6 months ending at month M gives a range from M−6 to M.
     */
    private static HistoryRequest createRequest(YearMonth end, int months, HistoryRequestStrategy type, HistoryRequestStatus status) {
        return new HistoryRequest(end.minusMonths(months), end, type, status);
    }

    private final HistoryRange range;
    private final HistoryRequestStrategy type;
    private final HistoryRequestStatus status;

    public HistoryRequest(YearMonth start, YearMonth end, HistoryRequestStrategy type, HistoryRequestStatus status) {
        this.range = new HistoryRange(start, end);
        this.type = type;
        this.status = status;
    }

    public HistoryRange getRange() {
        return range;
    }

    public YearMonth getStart() {
        return range.getStart();
    }

    public YearMonth getEnd() {
        return range.getEnd();
    }

    public HistoryRequestStrategy getType() {
        return type;
    }

    public HistoryRequestStatus getStatus() {
        return status;
    }

    /**
     * Copies range and type; only the status differs.
     */
    public HistoryRequest alterStatus(HistoryRequestStatus newStatus) {
        return new HistoryRequest(range.getStart(), range.getEnd(), type, newStatus);
    }

    public boolean contains(HistoryRange range) {
        return this.range.contains(range.getStart(), range.getEnd());
    }

    /**
     * Tests a single month as a range that starts and ends on it.
     */
    public boolean contains(YearMonth month) {
        return range.contains(month, month);
    }

    public boolean contains(YearMonth start, YearMonth end) {
        return range.contains(start, end);
    }

    public boolean contains(LocalDate start, LocalDate end) {
        return range.contains(start, end);
    }

    /**
     * Ends the month before this request's start and begins monthsCount months earlier still: with
     * start S and monthsCount 3, the new range runs from S−4 to S−1.
     */
    public HistoryRequest createSubsequentRequest(int monthsCount, HistoryRequestStrategy type, HistoryRequestStatus status) {
        return new HistoryRequest(range.getStart().minusMonths(monthsCount + 1), range.getStart().minusMonths(1), type, status);
    }

    /**
     * Hashes the same three fields that equals compares, so equal requests hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(range, type, status);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HistoryRequest) {
            HistoryRequest h = (HistoryRequest) o;
            return range.equals(h.range) && (type == h.type) && (status == h.status);
        }
        return false;
    }

    @Override
    public String toString() {
        return "\trange = " + range.toString() +
        "\n\ttype = " + type.toString() +
        "\n\tstatus = " + status;
    }
}
