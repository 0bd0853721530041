/*
 * Yields each character of the owner's string as a new single-character StringValue, left to
 * right; "ab" gives "a" and then "b".
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class CharIterator implements Iterator<StringValue> {
    final StringValue owner;
    private int position;

    CharIterator(StringValue owner) {
        this.owner = owner;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        // The length is re-read through getValue on every call, so the iterator follows the
        // owner's current value.
        return this.position < StringValue.getValue(owner).length();
    }

    @Override
    public final StringValue next() {
        int i = this.position;
        if (i >= StringValue.getValue(owner).length()) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return new StringValue(String.valueOf(StringValue.getValue(owner).charAt(i)));
    }
}
