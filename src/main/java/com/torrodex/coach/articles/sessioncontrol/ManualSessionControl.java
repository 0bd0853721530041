/*
 * Singleton entry point for ending a session by hand. It checks the session control feature and
 * then the current session. Only when both allow it does it end the session in CoreSessionManager
 * and post a SessionStopEvent. Rejected calls are logged as warnings under the IBG-Core tag rather
 * than thrown.
 */
package com.torrodex.coach.articles.sessioncontrol;

import com.torrodex.coach.articles.annotation.WriteSelf;
import com.torrodex.coach.articles.events.EventBus;
import com.torrodex.coach.articles.flags.FeatureFlags;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.session.CoreSessionManager;
import com.torrodex.coach.articles.session7.SessionStopEvent;

public final class ManualSessionControl {
    public static final ManualSessionControl instance = new ManualSessionControl();
    
    private ManualSessionControl() {}

    private SessionControlFeature getFeature() {
        return SessionControlFeatureProvider.getFeature();
    }

    private void logWarning(String str) {
        Logger2.warn("IBG-Core", str);
    }

    private CoreSessionManager getSdk() {
        CoreSessionManager instance2 = CoreSessionManager.getInstance();
        return instance2;
    }

    private EventBus getEventBus() {
        return EventBus.instance;
    }

    @WriteSelf
    public static final boolean isManualSessionControlEnabled() {
        return instance.getFeature().isEnabled();
    }

    @WriteSelf
    public static final void endSession() {
        ManualSessionControl manualSessionControl = instance;
        // The feature check comes first, so a disabled feature is reported even when no session is
        // running.
        if (!isManualSessionControlEnabled()) {
            manualSessionControl.logWarning("Manual session control feature is disabled, end a session call is ignored!");
        } else if (FeatureFlags.getCurrentSession() == null) {
            manualSessionControl.logWarning("There is no running session to end, end a session call is ignored!");
        } else {
            // The session is ended before the event is posted, so subscribers see the stop only
            // after the manager has ended it.
            manualSessionControl.getSdk().endSession();
            manualSessionControl.getEventBus().post(new SessionStopEvent());
        }
    }
}
