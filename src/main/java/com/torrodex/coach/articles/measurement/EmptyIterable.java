/*
 * An Iterable that returns EmptyCollections.getEmptyIterator() from every iterator() call.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;

final class EmptyIterable implements Iterable {
    EmptyIterable() {
    }

    @Override
    public final Iterator iterator() {
        return EmptyCollections.getEmptyIterator();
    }
}
