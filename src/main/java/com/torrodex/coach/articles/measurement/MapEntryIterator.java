/*
 * Walks a SmallSortedMap's entries, first the entry list by position and then the overflow map
 * through one lazily created iterator. position is the index of the last array entry returned and
 * starts at -1. canRemove allows one remove after each next.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Iterator;
import java.util.Map;

final class MapEntryIterator implements Iterator {
    private Iterator overflowIterator;
    private int position = -1;
    private boolean canRemove;
    final SmallSortedMap map;

    MapEntryIterator(SmallSortedMap source) {
        this.map = source;
    }
    
    /**
     * The overflow iterator is created on first use and then reused, so overflow progress is kept
     * between calls.
     */
    private final Iterator getOverflowIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = SmallSortedMap.getOverflowEntries(this.map).entrySet().iterator();
        }
        return this.overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        // True while list entries remain past position, or while overflow is non-empty and its
        // iterator still has entries.
        if (this.position + 1 < SmallSortedMap.getEntryList(this.map).size() 
        	|| (!SmallSortedMap.getOverflowEntries(this.map).isEmpty() && getOverflowIterator().hasNext())) {
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int i = this.position + 1;
        this.position = i;
        // Once position reaches the list's size, entries come from the overflow iterator while
        // position keeps growing.
        return i < SmallSortedMap.getEntryList(this.map).size() ? SmallSortedMap.getEntryList(this.map).get(this.position) : (Map.Entry) getOverflowIterator().next();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            this.canRemove = false;
            SmallSortedMap.checkMutableOf(this.map);
        	// After removing list entry i, position steps back to i - 1, so the next call reads
        	// slot i again; removing at 2 sets position to 1.
        	if (this.position < SmallSortedMap.getEntryList(this.map).size()) {
            	int i = this.position;
            	this.position = i - 1;
            	SmallSortedMap.removeArrayEntryOf(this.map, i);
        	} else {
            	getOverflowIterator().remove();
        	}
        	return;
        }
        // Thrown when next has not been called since the last remove, or not at all.
        throw new IllegalStateException("remove() was called before next()");
    }

}
