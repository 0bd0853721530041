/*
 * Pairs a page number with a SessionFilter2 as an immutable value. nextPage returns a new instance
 * one page further with the same filter and leaves the current one unchanged; page 0 gives page 1,
 * and Integer.MAX_VALUE wraps to Integer.MIN_VALUE. equals and hashCode both use page and filter,
 * so instances work as map or set keys.
 */
package com.torrodex.coach.articles.filter;

import java.util.Objects;

public class PagedFilter {

    protected final int page;
    protected final SessionFilter2 filter;

    public PagedFilter(int page, SessionFilter2 filter) {
        this.page = page;
        this.filter = filter;
    }

    public PagedFilter nextPage() {
        return new PagedFilter(page + 1, filter);
    }

    public SessionFilter2 getFilter() {
        return filter;
    }

    public int getPage() {
        return page;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PagedFilter) {
            PagedFilter that = (PagedFilter) o;
            // Filters are compared by value, so equal-valued but separate SessionFilter2 instances
            // count as equal.
            return page == that.page && Objects.equals(filter, that.filter);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(page, filter);
    }

    @Override
    public String toString() {
        return "\tpage = " + page + "\n" +
                "\tfilter = " + filter;
    }

}
