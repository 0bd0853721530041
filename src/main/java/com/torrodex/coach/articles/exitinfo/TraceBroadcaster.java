/*
 * Fans each trace string out to every registered listener in the order they were added.
 */
package com.torrodex.coach.articles.exitinfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TraceBroadcaster implements TraceDispatcher {
    /**
     * ArrayList allows duplicates, so a listener added twice is called twice per trace.
     */
    private final List listeners = new ArrayList();

    @Override
    public void addListener(TraceListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.add(listener);
    }

    @Override
    public void removeListener(TraceListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    @Override
    public void onTrace(String detection) {
        Intrinsics.checkNotNullParameter(detection, "detection");
        // Listeners must not add or remove listeners from within onTrace; ArrayList's iterator
        // would throw ConcurrentModificationException.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((TraceListener) it.next()).onTrace(detection);
        }
    }
}
