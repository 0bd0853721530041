/*
 * Base for pagers that build a FeatureRequest for each page and hold their items, with pageIndex
 * starting at 1 and advance adding one.
 */
package com.torrodex.coach.articles.paging2;

import com.torrodex.coach.articles.featurerequests.FeatureRequest;

import java.util.List;

public abstract class BasePager {
    /**
     * Visible in the package, so PagerWrapper can read it and put it back to 1.
     */
    protected int pageIndex = 1;

    protected abstract FeatureRequest createPage(int pageIndex);
    protected abstract void reset();
    protected abstract void setItems(List items);
    protected abstract List getItems();
    protected abstract int getCount();

    protected void advance() {
        pageIndex++;
    }
}
