/*
 * A growable object list backed by an array plus an explicit size, with a shared immutable empty
 * instance. Every mutator calls ensureMutable first and increments modCount afterwards. A full
 * array grows to size * 3 / 2 + 1.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Arrays;
import java.util.RandomAccess;

final class ArrayBackedList extends AbstractProtoList implements RandomAccess {

  /**
   * The shared instance is frozen at class load, so every caller of empty() gets the same list and
   * cannot mutate it.
   */
  private static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0);
  static {
    EMPTY.makeImmutable();
  }

  public static ArrayBackedList empty() {
    return EMPTY;
  }

  private Object[] array;
  private int size;

  private ArrayBackedList(Object[] array, int size) {
    this.array = array;
    this.size = size;
  }

  private String outOfBoundsMessage(int index) {
    return "Index:" + index + ", Size:" + size;
  }

  private void checkIndex(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }

  @Override
  public void add(int index, Object element) {
    ensureMutable();
    // Unlike checkIndex, this allows index == size, which appends at the end.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
    // There is spare capacity, so the tail shifts right by one in place to open a slot at index.
    if (size < array.length) {

      System.arraycopy(array, index, array, index + 1, size - index);
    } else {

      // For example, size 4 grows to 7 and size 0 grows to 1, so even the zero-length array can
      // accept an element.
      int newCapacity = (size * 3 / 2) + 1;
      Object[] newArray = new Object[newCapacity];

      // The head and tail are copied separately, leaving array[index] empty in the new array for
      // the element written below.
      System.arraycopy(array, 0, newArray, 0, index);

      System.arraycopy(array, index, newArray, index + 1, size - index);
      array = newArray;
    }

    array[index] = element;
    size++;
    modCount++;
  }

  @Override
  public Object get(int index) {
    checkIndex(index);
    return array[index];
  }

  @Override
  public ProtoList mutableCopyWithCapacity(int capacity) {
    // A capacity below size would drop elements, so it is rejected; the copy keeps the current
    // size and any extra slots stay null.
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    Object[] newArray = Arrays.copyOf(array, capacity);
    return new ArrayBackedList(newArray, size);
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    checkIndex(index);
    Object value = array[index];
    // Removing the last element needs no shift; decrementing size is enough.
    if (index < size - 1) {

      System.arraycopy(array, index + 1, array, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public Object set(int index, Object element) {
    ensureMutable();
    checkIndex(index);
    Object value = array[index];
    array[index] = element;
    modCount++;
    return value;
  }

  @Override
  public int size() {
    return size;
  }

  @Override
  public boolean add(Object element) {
    ensureMutable();
    if (size == array.length) {
      // Same growth rule as the indexed add; Arrays.copyOf keeps the existing elements in place.
      int newCapacity = (size * 3 / 2) + 1;
      Object[] newArray = Arrays.copyOf(array, newCapacity);

      array = newArray;
    }

    array[size++] = element;
    modCount++;
    return true;
  }
}
