package com.torrodex.coach.articles.disposable;

import java.util.Collection;

/**
 * Wraps an ItemProvider, which subclasses reach through the protected source field.
 */
public abstract class ItemSource {

    protected final ItemProvider source;

    protected ItemSource(ItemProvider source) {
        this.source = source;
    }

    /**
     * Get items of this source.
     *
     * @return collection of items
     */
    public abstract Collection getItems();
}
