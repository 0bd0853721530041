package com.torrodex.coach.articles.contract;

import com.torrodex.coach.domain.entities.media.SessionMediaState;

/**
 * The device is stored as a SessionMediaState, and loadDevice takes a String argument that
 * setDevice has no counterpart for.
 */
public interface UserProfile {

    /**
     * Retrieve the name
     *
     * @return name
     */
    String getName();

    /**
     * Set the name.
     *
     * @param userName name to store
     */
    void setName(String userName);

    /**
     * Store device.
     *
     * @param device device to store
     */
    void setDevice(SessionMediaState device);

    /**
     * Load device
     *
     * @return device
     */
    SessionMediaState loadDevice(String keepBefore);
}
