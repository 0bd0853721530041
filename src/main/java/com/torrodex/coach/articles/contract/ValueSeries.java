package com.torrodex.coach.articles.contract;

import com.torrodex.coach.domain.utils.Pair;

/**
 * Series of indexed values.
 */

public interface ValueSeries {


    /**
     * Put value in the series
     *
     * @param index Series index
     * @param value Value for the given index
     */
    void putValue(int index, double value);

    /**
     * Get values of the series.
     *
     * @return a pair of (First is index, Second is value)
     */
    Pair<Integer, Double> getValues();

    /**
     * Clears the series filled by putValue; getValues yields one Pair, not a list.
     */
    void clear();
}
