/*
 * Links session-finish and screen-off signals to a lazily built tracking handler. The constructor
 * subscribes to SessionEvents so that a FINISH phase calls onFinish. start queues a task that
 * registers the BackgroundEventAction callback when the SCREEN_OFF_MONITOR flag is ENABLED. The
 * handler and callback are each built on first use and then reused; a null handler makes either
 * path do nothing.
 */
package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.core.FeatureState;
import com.torrodex.coach.articles.events.SessionEvents;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.features.FeatureFlags;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.torrodex.coach.articles.session4.SessionPhase;

public final class ScreenMonitor {
    private final Lazy trackingLazy = LazyKt.lazy(InstabugTrackingProvider.INSTANCE);
    private final Lazy screenOffLazy = LazyKt.lazy(BackgroundEventAction.INSTANCE);

    public ScreenMonitor() {
        // Each ScreenMonitor constructed adds its own subscriber, so two monitors call onFinish
        // twice per FINISH.
        SessionEvents.getInstance().subscribe(sessionPhase -> {
            onFinishEvent(sessionPhase);
        });
    }

    private final TrackingHandler getTrackingHandler() {
        return (TrackingHandler) this.trackingLazy.getValue();
    }

    private final ScreenOffCallback getScreenOffRunnable() {
        return (ScreenOffCallback) this.screenOffLazy.getValue();
    }

    public final void start() {
        // The flag check and any first build of the handler run on TaskRunner, not on the caller's
        // thread.
        TaskRunner.execute(() -> {
            onScreenOffEvent();
        });
    }

    private void onFinishEvent(SessionPhase sessionPhase) {
        // Every other phase is ignored.
        if (sessionPhase == SessionPhase.FINISH) {
            TrackingHandler trackingHandler = getTrackingHandler();
            if (trackingHandler != null) {
                trackingHandler.onFinish();
            }
        }
    }

    private void onScreenOffEvent() {
        if (FeatureFlags.getState("SCREEN_OFF_MONITOR") == FeatureState.ENABLED) {
            TrackingHandler trackingHandler = getTrackingHandler();
            if (trackingHandler != null) {
                trackingHandler.onScreenOff(getScreenOffRunnable());
            }
        }
    }
}
