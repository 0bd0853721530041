package com.torrodex.coach.domain.boundaries;

/**
 * Stores and reads the hack mode flag synchronously.
 */
public interface HackModeInfoProvider {
    void setHackModeEnabled(boolean isHackMode);

    boolean isHackModeEnabled();
}
