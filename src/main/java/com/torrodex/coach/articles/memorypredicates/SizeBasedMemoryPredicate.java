/*
 * Checks that a size, given directly or taken from a string's length, fits in available memory
 * with margin.
 */
package com.torrodex.coach.articles.memorypredicates;

public class SizeBasedMemoryPredicate extends MemoryThresholdPredicate {

    private final long estimatedSize;

    public SizeBasedMemoryPredicate(String stringToCompare) {
        this.estimatedSize = stringToCompare != null ? stringToCompare.length() : 0;
    }

    public SizeBasedMemoryPredicate(long estimatedSize) {
        this.estimatedSize = estimatedSize;
    }

    /**
     * A 10-character string gives 10, so 10*2+40 = 60 must be below available memory. A null
     * string or a size of 0 always passes without any check.
     */
    @Override
    public boolean isAvailable() {
        // Check only if estimate is provided
        return this.estimatedSize == 0 || hasEnoughMemory(estimatedSize*2 + 40);
    }

}
