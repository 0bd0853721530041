/*
 * Accepts a page result only if it has a next page and a non-zero raw item count, and it then
 * passes matchesFilter, which accepts everything here. accepts is final and short-circuits, so
 * subclasses can add conditions only through matchesFilter, which is never called for a page that
 * fails the first check.
 */
package com.torrodex.coach.articles.filter;

import com.torrodex.coach.articles.paging.PageResult;

public class BaseFilter {

    private boolean isValid(PageResult pageResult) {
        return pageResult.getNextPage() != null && pageResult.getRawItemsSize() != 0;
    }

    protected boolean matchesFilter(PageResult pageResult) {
        // default implementation, subclasses may override
        return true;
    }

    public final boolean accepts(PageResult pageResult) {
        return isValid(pageResult) && matchesFilter(pageResult);
    }

}
