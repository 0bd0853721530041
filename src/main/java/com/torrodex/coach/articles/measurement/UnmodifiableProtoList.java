/*
 * Read-only view over another ProtoList2, with reads passed through to the wrapped list. The add,
 * set and remove methods inherited from AbstractList are not overridden, so they throw
 * UnsupportedOperationException, and writeTo throws as well. Iteration goes through
 * StringIterator, and list iteration goes through UnmodifiableListIterator.
 */
package com.torrodex.coach.articles.measurement;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableProtoList
        extends AbstractList
        implements RandomAccess,
        ProtoList2 {
    private final ProtoList2 delegate;

    public UnmodifiableProtoList(ProtoList2 protoList2) {
        this.delegate = protoList2;
    }

    /**
     * Gives StringIterator access to the wrapped list.
     */
    static ProtoList2 getDelegate(UnmodifiableProtoList unmodifiableProtoList) {
        return unmodifiableProtoList.delegate;
    }

    @Override
    public final List asJavaList() {
        return this.delegate.asJavaList();
    }

    /**
     * The view is already read-only, so it returns itself without copying.
     */
    @Override
    public final ProtoList2 makeImmutable() {
        return this;
    }

    @Override
    public final Iterator iterator() {
        return new StringIterator(this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new UnmodifiableListIterator(this, i);
    }

    /**
     * Casts the wrapped list to StringArrayList, so any other ProtoList2 throws ClassCastException
     * here.
     */
    @Override
    public final Object get(int i) {
        return ((StringArrayList) this.delegate).get(i);
    }

    @Override
    public final Object getRawElement(int i) {
        return this.delegate.getRawElement(i);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final void writeTo(ByteSequence bytes) {
        throw new UnsupportedOperationException();
    }
}
