/*
 * Forwards paging calls to a BasePager and keeps an enabled flag that only setEnabled and
 * isEnabled use. For example, after two nextPage calls getCurrentPage gives 3, and reset brings it
 * back to 1.
 */
package com.torrodex.coach.articles.paging2;

import com.torrodex.coach.articles.featurerequests.FeatureRequest;

import java.util.List;

public class PagerWrapper {
    private boolean enabled = true;
    private BasePager delegate;

    public PagerWrapper(BasePager pager) {
        this.delegate = pager;
    }

    /**
     * The index is passed straight through, and getCurrentPage does not change.
     */
    public FeatureRequest getPage(int pageIndex) {
        return delegate.createPage(pageIndex);
    }

    public void reset() {
        delegate.reset();
        // Set after the delegate's own reset, so the index ends at 1 whatever that reset does.
        delegate.pageIndex = 1;
    }

    public void setItems(List items) {
        delegate.setItems(items);
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public List getItems() {
        return delegate.getItems();
    }

    public int getCount() {
        return delegate.getCount();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCurrentPage() {
        return delegate.pageIndex;
    }

    public void nextPage() {
        delegate.advance();
    }
}
