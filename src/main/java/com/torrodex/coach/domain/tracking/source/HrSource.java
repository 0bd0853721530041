package com.torrodex.coach.domain.tracking.source;

/**
 * Lets callers switch a source's reconnection on or off.
 */
@SuppressWarnings("WeakerAccess")
public interface HrSource {
    /**
     * Customize strategy of reconnection
     */
    void enableReconnect(boolean enable);
}
