/*
 * Sorted map that keeps up to maxArraySize entries in an ascending array list searched by binary
 * search, and puts any further entries in a TreeMap overflow. Every overflow key is greater than
 * every array key. Puts past the array limit go to the overflow, a full array evicts its largest
 * entry there, and removals refill the array from the smallest overflow entry. Both stores start
 * as shared empty collections and are replaced on the first write. After makeImmutable, every
 * mutator fails through checkMutable.
 */
package com.torrodex.coach.articles.measurement;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

class SmallSortedMap extends AbstractMap {

    private final int maxArraySize;
    private List entryList;
    private Map overflowEntries;
    private boolean immutable;
    /**
     * Created on the first entrySet call and then reused; volatile, so the cached set is visible
     * across threads.
     */
    private volatile SmallSortedMapEntrySet entrySetCache;
    /**
     * Descending view of the same TreeMap, replaced together with overflowEntries.
     */
    private Map descendingOverflowEntries;

    SmallSortedMap(int arraySizeLimit, SyntheticMarker synthetic) {
        maxArraySize = arraySizeLimit;
        entryList = Collections.emptyList();
        overflowEntries = Collections.emptyMap();
        descendingOverflowEntries = Collections.emptyMap();

    }

    /**
     * These static accessors give other classes in the package access to private state and
     * helpers.
     */
    static Object removeArrayEntryOf(SmallSortedMap sortedMap, int index) {
        return sortedMap.removeArrayEntry(index);
    }

    static List getEntryList(SmallSortedMap sortedMap) {
        return sortedMap.entryList;
    }

    static Map getOverflowEntries(SmallSortedMap sortedMap) {
        return sortedMap.overflowEntries;
    }

    static void checkMutableOf(SmallSortedMap sortedMap) {
        sortedMap.checkMutable();
    }

    private final int binarySearch(Comparable key) {
        // A match returns its index, and a miss returns -(insertionPoint + 1).
        int lastIndex = entryList.size() - 1;

        if (lastIndex >= 0) {
            int lastKeyComparison = key.compareTo(((SmallSortedMapEntry) entryList.get(lastIndex)).key());
            // Fast path for keys above the current maximum: with 3 entries, lastIndex is 2 and the
            // result is -4, meaning insertion point 3 at the end, with no full search.
            if (lastKeyComparison > 0) {
                return -(lastIndex + 2);
            } else if (lastKeyComparison == 0) {
                return lastIndex;
            }
        }

        int midIndex = 0;
        while (midIndex <= lastIndex) {
            int midPoint = (midIndex + lastIndex) / 2;
            int comparison = key.compareTo(((SmallSortedMapEntry) entryList.get(midPoint)).key());
            if (comparison < 0) {
                lastIndex = midPoint - 1;
            } else if (comparison > 0) {
                midIndex = midPoint + 1;
            } else {
                return midPoint;
            }
        }

        return -(midIndex + 1);
    }

    private final Object removeArrayEntry(int index) {
        checkMutable();
        Object removedValue = ((SmallSortedMapEntry) entryList.remove(index)).getValue();

        // Refilling keeps the array full and sorted: the first overflow entry has the smallest
        // overflow key, which is above every array key, so appending it keeps the order.
        if (!overflowEntries.isEmpty()) {
            Iterator overflowIterator = getMutableOverflow().entrySet().iterator();
            Map.Entry overflowEntry = (Map.Entry) overflowIterator.next();
            entryList.add(new SmallSortedMapEntry(this, (Comparable) overflowEntry.getKey(), overflowEntry.getValue()));
            overflowIterator.remove();
        }

        return removedValue;
    }

    private final SortedMap getMutableOverflow() {
        checkMutable();

        // The first write swaps the shared empty map for a TreeMap and rebuilds the descending
        // view over it; an empty TreeMap is kept as it is.
        if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflowEntries = treeMap;
            descendingOverflowEntries = treeMap.descendingMap();
        }

        return (SortedMap) overflowEntries;
    }

    private void checkMutable() {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void makeImmutable() {
        if (!immutable) {
            // Non-empty overflow maps are wrapped so they reject writes, and empty ones become the
            // shared empty map.
            overflowEntries = overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowEntries);
            descendingOverflowEntries = descendingOverflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflowEntries);
            immutable = true;
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!entryList.isEmpty()) {
            entryList.clear();
        }

        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object keyObj) {
        Comparable key = (Comparable) keyObj;
        // Keys are cast to Comparable, so a key that is not Comparable fails with
        // ClassCastException.
        return binarySearch(key) >= 0 || overflowEntries.containsKey(key);
    }

    @Override
    public final Set entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new SmallSortedMapEntrySet(this, null);
        }
        return entrySetCache;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SmallSortedMap)) {
            // Other map types fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(other);
        } else {
            SmallSortedMap otherMap = (SmallSortedMap) other;
            int size = size();
            if (size != otherMap.size()) {
                return false;
            } else {
                int thisArraySize = getArrayEntryCount();
                // When both maps split their entries at the same array size, entries are compared
                // position by position and then the overflow maps are compared; otherwise the
                // entry sets are compared.
                if (thisArraySize != otherMap.getArrayEntryCount()) {
                    return entrySet().equals(otherMap.entrySet());
                } else {
                    int index;
                    for (index = 0; index < thisArraySize; ++index) {
                        if (!getArrayEntry(index).equals(otherMap.getArrayEntry(index))) {
                            return false;
                        }
                    }

                    if (thisArraySize != size) {
                        return overflowEntries.equals(otherMap.overflowEntries);
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    public final Map.Entry getArrayEntry(int index) {
        return (Map.Entry) entryList.get(index);
    }

    public final int getArrayEntryCount() {
        return entryList.size();
    }

    @Override
    public final Object get(Object keyObj) {
        Comparable key = (Comparable) keyObj;
        int index = binarySearch(key);
        // A miss in the array falls through to the overflow map, which holds entries only once the
        // array is full.
        return index >= 0 ? ((SmallSortedMapEntry) entryList.get(index)).getValue() : overflowEntries.get(key);
    }

    public final Iterable getOverflowIterable() {
        return overflowEntries.isEmpty() ? EmptyCollections.getEmptyIterable() : overflowEntries.entrySet();
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        int entryCount = getArrayEntryCount();

        int i;
        for (i = 0; i < entryCount; ++i) {
            hash += ((SmallSortedMapEntry) entryList.get(i)).hashCode();
        }

        // The hash is the sum of the array entry hashes, plus the overflow map's hash when it has
        // entries.
        return overflowEntries.size() > 0 ? hash + overflowEntries.hashCode() : hash;
    }

    public final boolean isImmutable() {
        return immutable;
    }

    @Override
    public final Object put(Object key, Object value) {
        return this.putEntry((Comparable) key, value);
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int index = binarySearch(key);

        if (index >= 0) {
            // An existing key keeps its slot, and the old value returned by setValue becomes put's
            // result.
            return ((SmallSortedMapEntry) entryList.get(index)).setValue(value);
        } else {
            checkMutable();
            // On the first insert, the shared empty list is swapped for an ArrayList with the
            // limit as its capacity.
            if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
                entryList = new ArrayList(maxArraySize);
            }

            int insertionPoint = -(index + 1);
            // An insertion point at or past the limit means the key is above every array key, so
            // it goes to the overflow, which returns any previous value.
            if (insertionPoint >= maxArraySize) {
                return getMutableOverflow().put(key, value);
            } else {
                int entryCount = entryList.size();
                // A full array evicts its last, largest entry into the overflow before the insert.
                // With limit 2 and keys 1 and 3, putting 2 moves 3 to the overflow; putting 5 next
                // gets insertion point 2 and goes straight to the overflow.
                if (entryCount == maxArraySize) {
                    SmallSortedMapEntry lastEntry = (
                            SmallSortedMapEntry) entryList.remove(maxArraySize - 1);
                    getMutableOverflow().put(lastEntry.key(), lastEntry.getValue());
                }

                entryList.add(insertionPoint, new SmallSortedMapEntry(this, key, value));
                return null;
            }
        }
    }

    @Override
    public final Object remove(Object keyObj) {
        checkMutable();
        Comparable key = (Comparable) keyObj;
        int index = this.binarySearch(key);
        if (index >= 0) {
            return removeArrayEntry(index);
        } else {
            // A key missing from the array is removed from the overflow; the empty check keeps the
            // shared empty map untouched.
            return overflowEntries.isEmpty() ? null : overflowEntries.remove(key);
        }
    }

    @Override
    public final int size() {
        return entryList.size() + overflowEntries.size();
    }

}
