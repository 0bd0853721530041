/*
 * Read-write counter state: enabled, started and paused flags, integer count, start, offset and
 * step, long start time, duration and last timestamp, and the progress range inherited from
 * Tracker.
 */
package com.torrodex.coach.articles.counter;

public interface MutableCounter extends Tracker {

    boolean getEnabled();

    void setEnabled(boolean enabled);

    boolean getStarted();

    void setStarted(boolean started);

    boolean getPaused();

    void setPaused(boolean paused);

    int getCount();

    void setCount(int count);

    int getStart();

    void setStart(int start);

    int getOffset();

    void setOffset(int offset);

    long getStartTime();

    void setStartTime(long startTime);

    long getDuration();

    void setDuration(long duration);

    long getLastTimestamp();

    void setLastTimestamp(long lastTimestamp);

    int getStep();

    void setStep(int step);

    /**
     * Limit can only be set here, and isLimited is the only query about it.
     */
    void setLimit(int limit);

    boolean isLimited();
}
