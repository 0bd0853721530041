/*
 * Orders two ByteSequences lexicographically, treating bytes as unsigned values from 0 to 255. A
 * sequence that is a prefix of the other sorts first.
 */
package com.torrodex.coach.articles.measurement;

import java.util.Comparator;

final class ByteSequenceComparator implements Comparator
{

    @Override
    public final int compare(final Object o, final Object o1) {
        final ByteSequence smallerBs = (ByteSequence)o;
        final ByteSequence largerBs = (ByteSequence)o1;
        final ByteIterator smallerIter = new ByteIterator(smallerBs);
        final ByteIterator largerIter = new ByteIterator(largerBs);
        int compare;
        while (smallerIter.hasNext() && largerIter.hasNext()) {
            // The & 0xFF mask turns byte -1 into 255, so 0xFF sorts after 0x7F rather than before
            // it.
            compare = Integer.valueOf(smallerIter.nextByte() & 0xFF).compareTo(Integer.valueOf(largerIter.nextByte() & 0xFF));
            if (compare != 0) {
                return compare;
            }
        }
        // When every shared byte matches, the lengths decide; {1,2} against {1,2,3} gives -1.
        compare = Integer.valueOf(smallerBs.size()).compareTo(Integer.valueOf(largerBs.size()));
        return compare;
    }


}
