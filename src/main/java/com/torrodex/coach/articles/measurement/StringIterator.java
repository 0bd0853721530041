/*
 * Read-only iterator over an UnmodifiableProtoList. It walks the wrapped list's own iterator and
 * casts each element to String, and remove always throws UnsupportedOperationException.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;

final class StringIterator
        implements Iterator {
    final UnmodifiableProtoList list;
    final Iterator delegate;

    StringIterator(UnmodifiableProtoList unmodifiableProtoList) {
        this.list = unmodifiableProtoList;
        // The delegate iterator is taken once, at construction, directly from the wrapped list.
        this.delegate = UnmodifiableProtoList.getDelegate(unmodifiableProtoList).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // A non-String element throws ClassCastException here.
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
