package com.torrodex.coach.domain.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every item of the pages loaded so far for one key, with the paging state of the last page.
 */
public class DCPaginationSet<T> {

    private final List<T> data = new ArrayList<>();
    private int totalSize = 0;
    private int nextPage = DCPaginationResponse.FIRST_PAGE;

    /**
     * Appends the page's items and takes its paging state.
     */
    void addPage(DCPaginationResponse<T> page) {
        data.addAll(page.getData());
        totalSize = page.getTotalSize();
        nextPage = page.getNextPage();
    }

    void set(int index, T item) {
        data.set(index, item);
    }

    public List<T> getData() {
        return Collections.unmodifiableList(new ArrayList<>(data));
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getNextPage() {
        return nextPage;
    }

    public boolean isFinished() {
        return nextPage == DCPaginationResponse.NO_NEXT_PAGE;
    }
}
