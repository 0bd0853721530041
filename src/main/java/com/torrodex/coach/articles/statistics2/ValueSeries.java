/*
 * Immutable pairing of an integer list with an int index; the list is stored and returned as
 * given.
 */
package com.torrodex.coach.articles.statistics2;

import java.util.List;

public class ValueSeries {
    private final List<Integer> values;
    private final int index;

    public ValueSeries(List<Integer> values, int index) {
        this.values = values;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public List<Integer> getValues() {
        return values;
    }
}
