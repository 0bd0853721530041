/*
 * Holds one page of results together with the total item count and the number of the page to
 * request next. A value of -1 means an unknown total in totalSize and no further page in nextPage.
 * Instances come from a DCPaginationSet, from explicit values, or as an empty starting state.
 * convert turns a page of one item type into another and keeps the paging fields. The fields are
 * final, but the data list is stored as passed in and is not copied.
 */
package com.torrodex.coach.domain.common;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DCPaginationResponse<T> {

    public static int FIRST_PAGE = 1;
    public static int NO_NEXT_PAGE = -1;
    public static int UNKNOWN_TOTAL_SIZE = -1;

    private final int totalSize;
    private final int nextPage;
    private final List<T> data;

    /**
     * Applies the mapper item by item in list order, then copies totalSize and nextPage unchanged,
     * so after a failed mapping the total can exceed the size of the returned list.
     */
    public static <T, R> DCPaginationResponse<R> convert(DCPaginationResponse<T> pagination, Function<T, R> mapper) {
        List<R> list = new ArrayList<>();
        try {
            for (T item : pagination.getData()) {
                list.add(mapper.apply(item));
            }
        } catch (Exception ignored) {
            // a failed mapping keeps only the items converted so far
        }

        return new DCPaginationResponse<>(pagination.totalSize, pagination.nextPage, list);
    }

    public DCPaginationResponse(DCPaginationSet<T> pagination) {
        // Any total of zero or below becomes UNKNOWN_TOTAL_SIZE: a set that reports 0 gives -1, so
        // canTrustTotalSize returns false.
        this.totalSize = pagination.getTotalSize() > 0 ? pagination.getTotalSize() : UNKNOWN_TOTAL_SIZE;
        this.nextPage = pagination.getNextPage();
        this.data = pagination.getData();
    }

    /**
     * Starting state before anything is loaded: nextPage is FIRST_PAGE (1), so isFinished is
     * false, and the total of 0 counts as trusted because it differs from -1.
     */
    public DCPaginationResponse() {
        this.totalSize = 0;
        this.nextPage = FIRST_PAGE;
        this.data = Collections.emptyList();
    }

    public DCPaginationResponse(int totalSize, int nextPage, List<T> data) {
        this.totalSize = totalSize;
        this.nextPage = nextPage;
        this.data = data;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isFinished() {
        return nextPage == NO_NEXT_PAGE;
    }

    public boolean canTrustTotalSize() {
        return totalSize != UNKNOWN_TOTAL_SIZE;
    }

    public int getNextPage() {
        return nextPage;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DCPaginationResponse<?> that = (DCPaginationResponse<?>) o;
        return totalSize == that.totalSize &&
                nextPage == that.nextPage &&
                Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalSize, nextPage, data);
    }

    @Override
    public String toString() {
        // Prints only the two paging fields and leaves out the data list.
        return "DCPaginationResponse{" + "totalSize=" + totalSize + ", nextPage=" + nextPage + '}';
    }
}
