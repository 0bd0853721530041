/*
 * A progress value with min and max bounds, each readable and settable.
 */
package com.torrodex.coach.articles.counter;

public interface Tracker {

    int getProgress();

    void setProgress(int progress);

    int getMax();

    void setMax(int max);

    int getMin();

    void setMin(int min);
}
