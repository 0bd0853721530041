package com.torrodex.coach.articles.contract;

/**
 * Generic functionality of a simple read-write boolean flag
 */
public interface Flag {

    /**
     * Set flag to the desired value
     *
     * @param flagValue new flag value
     */
    void setFlag(boolean flagValue);

    /**
     * Get current flag value
     */
    boolean isFlagSet();
}
