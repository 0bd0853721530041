/*
 * Contract for starting and stopping recording and for reading or clearing its Session.
 */
package com.torrodex.coach.articles.recording;

import com.torrodex.coach.articles.session.Session;

public interface Recorder {
    void start();

    void stop();

    Session getSession();

    void clearSession();
}
