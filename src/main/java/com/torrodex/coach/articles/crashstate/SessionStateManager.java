package com.torrodex.coach.articles.crashstate;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torrodex.coach.articles.sessions.SessionTracker;

/**
 * Facade over CrashStateStore. Every accessor does nothing, or returns a default, while the store
 * is not initialized, so calls before init or after release never fail.
 */
public class SessionStateManager implements SessionTracker {
    private static SessionStateManager instance;

    private SessionStateManager() {
    }

    public static synchronized SessionStateManager getInstance() {
        if (instance == null) {
            instance = new SessionStateManager();
        }
        return instance;
    }

    /**
     * Replaces any existing instance. References obtained earlier still work because all state
     * lives in CrashStateStore.
     */
    public static synchronized void init(Context context) {
        // Reinitialize the singleton instance to ensure clean state
        instance = new SessionStateManager();

        // Initialize the backing store with the given context
        CrashStateStore.init(context);
    }

    /**
     * Clears the flag holder and the store before dropping the instance. A later getInstance
     * returns a new manager whose calls do nothing until init runs again.
     */
    @SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
    public static synchronized void release() {
        // Clear the flag holder singleton
        StateFlagHolder.clearInstance();
        // Release the backing store
        CrashStateStore.release();
        // Release the singleton instance
        instance = null;
    }

    @Override
    public synchronized void setDuration(long duration) {
        if (CrashStateStore.getInstance() == null) return;
        CrashStateStore.getInstance().setDuration(duration);
    }

    @Override
    public synchronized boolean isActive() {
        if (CrashStateStore.getInstance() == null) return false;
        // Example: start 1000 and end 2000 give active at now 1500, but not at exactly 1000 or
        // 2000.
        long startTime = CrashStateStore.getInstance().getStartTime();
        long endTime = CrashStateStore.getInstance().getEndTime();
        long now = System.currentTimeMillis();

        // Active only while the current time lies strictly between the
        // recorded start and end times; a zero time means it is not set.
        return startTime != 0 && endTime != 0 && now > startTime && now < endTime;
    }

    @Override
    public synchronized void setCount(int count) {
        if (CrashStateStore.getInstance() == null) return;
        CrashStateStore.getInstance().setCount(count);
    }

    public synchronized void setMaxSize(long value) {
        if (CrashStateStore.getInstance() == null) return;
        CrashStateStore.getInstance().setMaxSize(value);
    }

    public synchronized void setRecording(boolean b) {
        if (CrashStateStore.getInstance() == null) return;
        CrashStateStore.getInstance().setRecording(b);
    }

    public synchronized long getMaxSize() {
        // -1 means the store is not initialized.
        if (CrashStateStore.getInstance() == null) return -1;
        return CrashStateStore.getInstance().getMaxSize();
    }


    public synchronized boolean isRecording() {
        if (CrashStateStore.getInstance() == null) return false;
        return CrashStateStore.getInstance().isRecording();
    }
}
