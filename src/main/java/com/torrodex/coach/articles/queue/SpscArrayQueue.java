/*
 * Ring-buffer queue stored in the inherited AtomicReferenceArray, with unbounded producer and
 * consumer counters that are masked down to slot offsets. A null slot means free: offer fills the
 * slot at the producer counter and then advances that counter, while poll takes the slot at the
 * consumer counter, advances it and nulls the slot. Instead of testing the target slot on every
 * offer, the producer tests a slot lookAheadStep places ahead and records that position in
 * producerLookAhead, skipping the test until it is reached. offer keeps producerLookAhead and the
 * producer counter without locking, so offer calls must not overlap each other; the same holds for
 * poll.
 */
package com.torrodex.coach.articles.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import com.torrodex.coach.articles.util.PowerOfTwo;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {
    
    /**
     * Upper bound for the look-ahead step, read once from a system property, with 4096 as the
     * default.
     */
    private static final Integer MAX_LOOK_AHEAD_STEP = Integer.getInteger(
            "jctools.spsc.max" +
                    ".lookahead" +
                    ".step", 4096);
    
    /**
     * Count of elements ever offered; producerIndex minus consumerIndex is the current size.
     */
    final AtomicLong producerIndex;
    /**
     * Producer positions below this value are known to have free slots; it starts at 0, so the
     * first offer always checks.
     */
    long producerLookAhead;
    /**
     * Array length minus one; it works as a modulus only when the length is a power of two.
     */
    final int indexMask;
    final AtomicLong consumerIndex;
    /**
     * Fixed at construction; a step of 0 makes offer check the slot at the producer position on
     * every call.
     */
    final int lookAheadStep;
    
    public SpscArrayQueue(final int capacity) {
        super(PowerOfTwo.roundUp(capacity));
        indexMask = length() - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // Uses the requested capacity, not the rounded length: a capacity of 100 gives 25, and a
        // capacity of 3 gives 0.
        lookAheadStep = Math.min(capacity / 4, MAX_LOOK_AHEAD_STEP);
    }
    
    /**
     * The cast keeps the low 32 bits, which is enough because the mask is below 2^31; for example,
     * index 17 with mask 15 gives offset 1.
     */
    int maskIndex(final long index) {
        return indexMask & (int) index;
    }
    
    int maskIndexWith(final long index, final int mask) {
        return (int) index & mask;
    }
    
    E loadElement(final int offset) {
        return get(offset);
    }
    
    /**
     * Stops only when poll returns null and the two counters are equal, so it keeps looping while
     * a counted element is not yet visible in its slot.
     */
    @Override
    public void clear() {
        // drain until no element is left
        while (poll() != null || !isEmpty()) {
        }
    }
    
    /**
     * lazySet is an ordered store with no full fence, which is cheaper than set.
     */
    void storeConsumerIndex(final long index) {
        consumerIndex.lazySet(index);
    }
    
    /**
     * Storing null is how poll hands a slot back to the producer.
     */
    void storeElement(final int offset, final E element) {
        lazySet(offset, element);
    }
    
    void storeProducerIndex(final long index) {
        producerIndex.lazySet(index);
    }
    
    @Override
    public boolean isEmpty() {
        // Compares the two counters; with no synchronization the answer can be stale under
        // concurrent offer or poll.
        return producerIndex.get() == consumerIndex.get();
    }
    
    @Override
    public boolean offer(final E element) {
        // Null is rejected because a null slot is the empty-slot marker in both offer and poll.
        if (null == element) {
            throw new NullPointerException("Null is not a valid element");
        }
        final int mask = indexMask;
        final long producer = producerIndex.get();
        final int offset = maskIndexWith(producer, mask);
        // This slow path runs only once the producer reaches the recorded look-ahead. For example,
        // with step 4 and mask 15, producer 0 checks slot 4, and if it is free, offers 1 to 3 skip
        // the check.
        if (producer >= producerLookAhead) {
            final long lookAhead = producer + lookAheadStep;
            if (loadElement(maskIndexWith(lookAhead, mask)) == null) {
                producerLookAhead = lookAhead;
            } else if (loadElement(offset) != null) {
                return false;
            }
        }
        // The element is stored before the counter moves, so the counters never show an element
        // whose store precedes it in program order.
        storeElement(offset, element);
        storeProducerIndex(producer + 1L);
        return true;
    }
    
    @Override
    public E poll() {
        final long consumer = consumerIndex.get();
        final int offset = maskIndex(consumer);
        final E element = loadElement(offset);
        // A null slot at the consumer position means nothing is available.
        if (null == element) {
            return null;
        }
        storeConsumerIndex(consumer + 1L);
        // Nulling the slot is the step that frees it for a later offer.
        storeElement(offset, null);
        return element;
    }
}
