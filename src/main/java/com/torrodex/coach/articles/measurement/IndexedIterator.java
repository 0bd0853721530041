/*
 * Iterates a ValueList by index, and each call reads the list's current size rather than a size
 * captured once.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class IndexedIterator implements Iterator {
    private int index = 0;
    final ValueList list;

    IndexedIterator(ValueList list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.list.size();
    }

    @Override
    public final Object next() {
        if (this.index < this.list.size()) {
            ValueList valueList = this.list;
            int i = this.index;
            // The index advances before get and the old index is read: index 2 returns element 2
            // and leaves 3.
            this.index = i + 1;
            return valueList.get(i);
        }
        // Past the end, next throws NoSuchElementException naming the index that was requested.
        int i2 = this.index;
        StringBuilder stringBuilder = new StringBuilder(43);
        stringBuilder.append("Out of bounds index: ");
        stringBuilder.append(i2);
        throw new NoSuchElementException(stringBuilder.toString());
    }

}
