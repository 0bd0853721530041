/*
 * Growable list of primitive booleans backed by an array plus a separate element count, exposed as
 * boxed Boolean values through the List interface. Every mutator calls ensureMutable first, so the
 * shared EMPTY_LIST, frozen at class load, rejects changes. Size-changing operations bump the
 * inherited modCount. When the array is full, capacity grows to size*3/2+1, and
 * mutableCopyWithCapacity hands out an independent copy with spare room.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class BooleanList
        extends AbstractProtoList
        implements RandomAccess,
        ProtoList,
        SchemaMarker {
    /**
     * Shared zero-length instance; makeImmutable runs right after construction in the static
     * block, so it can never be changed.
     */
    private static final BooleanList EMPTY_LIST;
    /**
     * Backing storage: only the first size slots hold elements, and the rest is spare capacity.
     */
    private boolean[] array;
    /**
     * Number of live elements, never larger than array.length.
     */
    private int size;

    static {
        BooleanList emptyList = new BooleanList(new boolean[0], 0);
        EMPTY_LIST = emptyList;
        emptyList.makeImmutable();
    }

    /**
     * Starts with room for 10 elements and none in use.
     */
    BooleanList() {
        this(new boolean[10], 0);
    }

    /**
     * Builds the "Index:i, Size:n" text used by every bounds failure in this class.
     */
    private final String outOfBoundsMessage(int i) {
        int i2 = this.size;
        StringBuilder sb = new StringBuilder("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    /**
     * Valid indexes for get, set and remove are 0 to size-1. Insertion does its own check, which
     * also allows i == size.
     */
    private final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    /**
     * Inserts at any index from 0 to size and shifts later elements one slot right. The value is
     * unboxed before ensureMutable, so null or a non-Boolean fails with NullPointerException or
     * ClassCastException even on an immutable list.
     */
    @Override
    public final void add(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ensureMutable();
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                boolean[] current = this.array;
                // There is still room, so the tail [i, size) is shifted one slot right within the
                // same array.
                if (i2 < current.length) {
                    System.arraycopy(current,
                            i,
                            current,
                            i + 1,
                            i2 - i);
                } else {
                    // The array is full, so the new capacity is size*3/2+1, for example 10 becomes
                    // 16 and 0 becomes 1. The copy is split around i so that the gap for the new
                    // element opens during copying.
                    int i3 = (i2 * 3) / 2;
                    int i4 = i3 + 1;
                    boolean[] grown = new boolean[i4];
                    System.arraycopy(current,
                            0,
                            grown,
                            0,
                            i);
                    System.arraycopy(this.array,
                            i,
                            grown,
                            i + 1,
                            this.size - i);
                    this.array = grown;
                }
                this.array[i] = booleanValue;
                this.size++;
                this.modCount++;
                return;
            }
        }
        // A negative index, or one greater than size, ends here.
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    /**
     * Appends through addBoolean and always returns true, as Collection.add expects for a list.
     */
    @Override
    public final boolean add(Object obj) {
        addBoolean(((Boolean) obj).booleanValue());
        return true;
    }

    /**
     * Bulk append. A BooleanList source is copied array to array, while any other collection goes
     * through the base class one element at a time.
     */
    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Internal.checkNotNull(collection);
        if (!(collection instanceof BooleanList)) {
            return super.addAll(collection);
        }
        BooleanList other = (BooleanList) collection;
        int i = other.size;
        // An empty source adds nothing: it returns false and leaves modCount unchanged.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards against int overflow of the new size. For example, size Integer.MAX_VALUE-1 plus
        // 2 would wrap to a negative number, so OutOfMemoryError is thrown instead.
        if (Integer.MAX_VALUE - i2 >= i) {
            int i3 = i2 + i;
            boolean[] current = this.array;
            // Grows to exactly the combined size, with no spare room.
            if (i3 > current.length) {
                this.array = Arrays.copyOf(current,
                        i3);
            }
            System.arraycopy(other.array,
                    0,
                    this.array,
                    this.size,
                    other.size);
            this.size = i3;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    /**
     * Appends a primitive without boxing and uses the same size*3/2+1 growth rule when the array
     * is full.
     */
    public final void addBoolean(boolean z) {
        ensureMutable();
        int i = this.size;
        boolean[] current = this.array;
        if (i == current.length) {
            int i2 = (i * 3) / 2;
            int i3 = i2 + 1;
            boolean[] grown = new boolean[i3];
            System.arraycopy(current,
                    0,
                    grown,
                    0,
                    i);
            this.array = grown;
        }
        boolean[] target = this.array;
        int i4 = this.size;
        this.size = i4 + 1;
        target[i4] = z;
    }

    @Override
    public final boolean contains(Object obj) {
        if (indexOf(obj) != -1) {
            return true;
        }
        return false;
    }

    /**
     * Two BooleanLists are compared element by element, and only over the first size slots, so
     * spare capacity never affects the result. Other list types fall back to the base equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanList)) {
            return super.equals(obj);
        }
        BooleanList other = (BooleanList) obj;
        if (this.size != other.size) {
            return false;
        }
        boolean[] otherArray = other.array;
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherArray[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Boolean.valueOf(this.array[i]);
    }

    /**
     * Folds the elements with a multiplier of 31, starting from 1, so an empty list hashes to 1
     * and equal contents give equal hashes.
     */
    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            i = (i * 31) + Internal.hashBoolean(this.array[i2]);
        }
        return i;
    }

    /**
     * Returns -1 for null or any non-Boolean; otherwise a linear scan returns the first matching
     * index.
     */
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int size2 = size();
        for (int i = 0; i < size2; i++) {
            if (this.array[i] == booleanValue) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the element at i and shifts the tail one slot left. Removing the last element needs
     * no copy.
     */
    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        boolean[] current = this.array;
        boolean z = current[i];
        int i2 = this.size;
        if (i < i2 - 1) {
            System.arraycopy(current,
                    i + 1,
                    current,
                    i,
                    (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    /**
     * Removes the range [i, i2) by sliding the elements from i2 onward down to i. For example,
     * size 5 with range [1,3) leaves size 3.
     */
    @Override
    protected final void removeRange(int i, int i2) {
        ensureMutable();
        if (i2 >= i) {
            boolean[] current = this.array;
            System.arraycopy(current,
                    i2,
                    current,
                    i,
                    this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    /**
     * Replaces the value in place and returns the old one boxed. modCount is left alone because
     * the size does not change.
     */
    @Override
    public final Object set(int i, Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ensureMutable();
        ensureIndexInRange(i);
        boolean[] current = this.array;
        Object valueOf = Boolean.valueOf(current[i]);
        this.array[i] = booleanValue;
        return valueOf;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Copies the elements into a new array of length i, which must be at least size. For example,
     * size 4 with capacity 8 gives four elements and four spare slots. A smaller i throws
     * IllegalArgumentException.
     */
    @Override
    public final ProtoList mutableCopyWithCapacity(int i) {
        if (i >= this.size) {
            return new BooleanList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Uses the given array as is, without copying; size must not exceed its length.
     */
    private BooleanList(boolean[] array, int i) {
        this.array = array;
        this.size = i;
    }
}
