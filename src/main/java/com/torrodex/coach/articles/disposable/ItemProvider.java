package com.torrodex.coach.articles.disposable;

import java.util.Collection;

/**
 * Item source that ItemSource subclasses hold in their source field.
 */
public interface ItemProvider {
    /**
     * Get items of this provider.
     *
     * @return collection of items
     */
    Collection getItems();
}
