/*
 * Walks a ByteSequence one byte per call, from index 0 up to the size read at construction.
 */
package com.torrodex.coach.articles.measurement;

import java.util.NoSuchElementException;

final class ByteIterator extends AbstractByteIterator
{

    final ByteSequence buffer;
    private int position;
    private final int limit;

    ByteIterator(final ByteSequence b) {
        this.position = 0;
        this.buffer = b;
        // The limit is fixed here, so a later change in the sequence's size is not seen.
        this.limit = b.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte nextByte() {
        final int i = this.position;
        // Reading past the end throws instead of calling byteAt.
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.buffer.byteAt(i);
    }

}
