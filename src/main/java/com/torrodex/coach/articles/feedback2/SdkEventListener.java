/*
 * Subscribes to analytics events the first time onDismiss runs and turns session start and end
 * events into CoreManager calls. Later onDismiss calls find the stored Disposable and return. Each
 * event goes through dispatchEvent, which ignores anything that is not a SessionEvent. handleEvent
 * then matches the event against the two singleton instances.
 */
package com.torrodex.coach.articles.feedback2;

import kotlin.jvm.internal.Intrinsics;
import com.torrodex.coach.articles.events2.Disposable;
import com.torrodex.coach.domain.analytics.AnalyticsEvent;
import com.torrodex.coach.articles.analyticsevents.EventSubscriptions;

/**
 * Forwards the SDK session events to the {@link CoreManager}.
 */

public final class SdkEventListener implements ActionCallback {

    /**
     * Set on the first subscribe and never cleared here, so the listener subscribes at most once.
     */
    private Disposable subscription;

    private final CoreManager listener;

    public SdkEventListener(CoreManager listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss() {
        if (subscription != null) {
            return;
        }

        subscribe();
    }

    private void subscribe() {
        subscription = EventSubscriptions.subscribe(sdkCoreEvent -> dispatchEvent(this, sdkCoreEvent));
    }

    private void handleEvent(AnalyticsEvent.SessionEvent sessionEvent) {
        // Compared by equality with the singleton INSTANCE objects; any other SessionEvent is
        // ignored.
        if (Intrinsics.areEqual(sessionEvent, AnalyticsEvent.SessionEvent.SessionStarted.INSTANCE)) {
            // A null CoreManager turns session events into no-ops instead of failures.
            if (listener != null) {
                listener.onSessionStarted();
            }
        } else if (Intrinsics.areEqual(sessionEvent, AnalyticsEvent.SessionEvent.SessionEnded.INSTANCE)) {
            if (listener != null) {
                listener.onSessionEnded();
            }
        }
    }

    private static void dispatchEvent(SdkEventListener eventListener, AnalyticsEvent sdkCoreEvent) {
        if (sdkCoreEvent instanceof AnalyticsEvent.SessionEvent) {
            eventListener.handleEvent((AnalyticsEvent.SessionEvent) sdkCoreEvent);
        }
    }
}
