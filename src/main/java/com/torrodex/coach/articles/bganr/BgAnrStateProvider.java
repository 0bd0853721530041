/*
 * Contract for reading availability and enabled state, and for setting the enabled flag.
 */
package com.torrodex.coach.articles.bganr;

public interface BgAnrStateProvider {
    boolean isAvailable();

    boolean isEnabled();

    void setBgAnrEnabled(boolean enabled);
}
