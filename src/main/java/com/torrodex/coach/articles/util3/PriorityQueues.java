/*
 * Wraps the PriorityQueue constructor and returns a new raw-typed queue ordered by the given
 * comparator; a null comparator gives natural ordering.
 */
package com.torrodex.coach.articles.util3;

import java.util.Comparator;
import java.util.PriorityQueue;

public final class PriorityQueues {

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

}
