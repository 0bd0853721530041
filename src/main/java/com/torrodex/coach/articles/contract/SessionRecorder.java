package com.torrodex.coach.articles.contract;

/**
 * To Manage activity session.
 */
public interface SessionRecorder {

    /**
     * To Start the Session Recording.
     */
    void begin();

    /**
     * To stop the session Recording.
     */
    void finish();
}
