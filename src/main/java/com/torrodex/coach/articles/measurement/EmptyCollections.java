/*
 * Holds one shared empty Iterator and one shared empty Iterable, created at class load, so callers
 * reuse them instead of allocating their own.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;

final class EmptyCollections {
    private static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    private static final Iterable EMPTY_ITERABLE = new EmptyIterable();

    static Iterable getEmptyIterable() {
        return EMPTY_ITERABLE;
    }

    static Iterator getEmptyIterator() {
        return EMPTY_ITERATOR;
    }
}
