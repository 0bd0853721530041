package com.torrodex.coach.articles.persistentlist

/**
 * [IndexedReadOnlyIterator] is a utility class implementing [MutableIterator] which provides an
 * [add], [remove] and [set] function which throw [UnsupportedOperationException].
 */
public abstract class IndexedReadOnlyIterator<E>(
    internal var index: Int,
    internal var size: Int,
) : MutableListIterator<E> {

    /**
     * Checks that there is a next element following the [IndexedReadOnlyIterator]'s current position. If there
     * isn't a next element you can't safely call [next]. An element is considered to be a next element if
     * [index] is less than [size].
     *
     * @throws [NoSuchElementException] if [index] is greater than or equal to [size]
     */
    public fun requireHasNext() {
        // Subclasses call this before reading, so an exhausted iterator throws instead of reading
        // past the data.
        if (!hasNext()) throw NoSuchElementException()
    }

    /**
     * Checks that there is a previous element preceding the [IndexedReadOnlyIterator]'s current position. If
     * there isn't a previous element you can't safely call [previous]. An element is considered to be a previous element if
     * [index] is greater than 0.
     *
     * @throws [NoSuchElementException] if [index] is less than or equal to 0
     */
    public fun requireHasPrevious() {
        if (!hasPrevious()) throw NoSuchElementException()
    }

    /**
     * Leaves the iterator in its current state, in contrast to [MutableIterator.remove], which may
     * be used to remove the last element returned by the iterator.
     *
     * @throws [UnsupportedOperationException]
     */
    override fun remove() {
        // Every mutator throws, so the iterator can serve as a MutableListIterator without letting
        // the list change.
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Leaves the iterator in its current state, in contrast to [MutableIterator.set], which may
     * be used to replace the last element returned by the iterator.
     *
     * @throws [UnsupportedOperationException]
     */
    override fun set(element: E) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Leaves the iterator in its current state, in contrast to [MutableIterator.add], which may
     * be used to insert an item if the current position.
     *
     * @throws [UnsupportedOperationException]
     */
    override fun add(element: E) {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    /**
     * Checks if the index is greater than 0.
     *
     * @return [Boolean]
     */
    override fun hasPrevious(): Boolean {
        // index sits between elements: previous() reads position index - 1 and next() reads index.
        return index > 0
    }

    /**
     * Returns the index.
     *
     * @return [Int]
     */
    override fun nextIndex(): Int {
        // Once exhausted this equals size, as ListIterator requires.
        return index
    }

    /**
     * Returns the previous index before the iterators current index if it is in the list and -1 if it is not.
     *
     * @return [Int]
     */
    override fun previousIndex(): Int {
        // At index 0 this gives -1, the ListIterator value for no previous element.
        return index - 1
    }

    /**
     * Returns whether the index is in the list range, meaning that a next element can safely be iterated.
     *
     * @return [Boolean]
     */
    override fun hasNext(): Boolean {
        // For size 3, next() succeeds at indices 0, 1 and 2, then stops.
        return index < size
    }
}
