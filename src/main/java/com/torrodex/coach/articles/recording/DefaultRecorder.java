/*
 * Collects elapsed times from a frame ticker into a Session. start opens a new Session and starts
 * the ticker. stop halts the ticker but keeps the session, which stays readable until
 * clearSession. Each elapsed callback adds to the session, and also to the exceeded total when it
 * is above the configured scale.
 */
package com.torrodex.coach.articles.recording;

import com.torrodex.coach.articles.framedrop.FrameTicker;
import com.torrodex.coach.articles.lifecycle.ElapsedListener;
import com.torrodex.coach.articles.locator.ServiceLocator;
import com.torrodex.coach.articles.preferences2.PreferenceAccessor;
import com.torrodex.coach.articles.session.Session;

public class DefaultRecorder implements Recorder, ElapsedListener {

    private final PreferenceAccessor config = ServiceLocator.getPreferenceAccessor();
    /**
     * Needs config declared above it, because field initializers run in order. The ticker receives
     * this recorder as its listener.
     */
    private final FrameTicker monitor = ServiceLocator.createFrameTicker(this, config.getFloat());
    private Session session;
    private boolean running = false;

    @Override
    public void start() {
        // Calling start while running does nothing, so the current session is kept. A start after
        // stop creates a new session.
        if (!running) {
            running = true;
            session = new Session();
            monitor.start();
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            monitor.stop();
        }
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    public void clearSession() {
        session = null;
    }

    @Override
    public void onElapsed(final long elapsed) {
        // Callbacks that arrive before the first start or after clearSession are dropped.
        if (null != session) {
            session.addDuration(elapsed);

            // durations above the configured threshold are recorded separately as well
            final PreferenceAccessor config = this.config;
            // The check is strict: an elapsed value equal to the scale counts only as a normal
            // duration.
            if (config != null && elapsed > config.getScale()) {
                session.addExceededDuration(elapsed);
            }
        }
    }
}
