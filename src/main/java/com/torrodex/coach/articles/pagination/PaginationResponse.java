/*
 * Holds a page result or a snapshot of a key's state: total size, next page to request and items,
 * all in final fields. LAST_PAGE and UNKNOWN_SIZE both equal -1, so only the field being read
 * tells them apart; FIRST_PAGE is 1. Equality and hash use all three fields, while toString leaves
 * out the items.
 */
package com.torrodex.coach.articles.pagination;

import io.reactivex.functions.Function;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaginationResponse<T> {
    public static int UNKNOWN_SIZE = -1;
    public static int LAST_PAGE = -1;
    public static int FIRST_PAGE = 1;

    private final int totalSize;
    private final int nextPage;
    private final List<T> items;

    /**
     * The default is an empty first-page response with a total of 0.
     */
    public PaginationResponse() {
        totalSize = 0;
        nextPage = FIRST_PAGE;
        items = Collections.emptyList();
    }

    public PaginationResponse(int totalSize, int nextPage, List<T> items) {
        this.totalSize = totalSize;
        this.nextPage = nextPage;
        this.items = items;
    }

    public PaginationResponse(PaginationState<T> state) {
        // A stored total of 0 or less becomes UNKNOWN_SIZE, so a freshly reset state reports -1.
        this.totalSize = state.getTotalSize() > 0 ? state.getTotalSize() : UNKNOWN_SIZE;
        this.nextPage = state.getNextPage();
        // getItems on the state returns a copy, so later changes to the state do not reach this
        // response.
        this.items = state.getItems();
    }

    /**
     * If the mapper throws, mapping stops and the result keeps only the items mapped before the
     * failure; a failure on the third of five items yields two. Total and nextPage are copied
     * unchanged.
     */
    public static <T, R> PaginationResponse<R> map(PaginationResponse<T> response, Function<T, R> mapper) {
        List<R> items = new ArrayList<>();
        try {
            for (T item : response.getItems()) {
                items.add(mapper.apply(item));
            }
        } catch (Exception ignored) { }
        return new PaginationResponse<>(
            response.totalSize,
            response.nextPage,
            items);
    }

    public List<T> getItems() {
        return items;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isLastPage() {
        return nextPage == LAST_PAGE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PaginationResponse<?> that = (PaginationResponse<?>) o;
        return totalSize == that.totalSize &&
                nextPage == that.nextPage &&
                Objects.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalSize, nextPage, items);
    }

    @Override
    public String toString() {
        return "DCPaginationResponse{"
                + "totalSize=" + totalSize
                + ", nextPage=" + nextPage
                + '}';
    }
}
