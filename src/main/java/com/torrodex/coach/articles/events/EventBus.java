/*
 * Process-wide singleton that hands an event to each handler the registry returns for a view id,
 * in list order, passing the same path, payload and callback to all of them.
 */
package com.torrodex.coach.articles.events;

import java.util.List;

public class EventBus {

    @SuppressWarnings("WeakerAccess")
    private static final class InstanceHolder {

        /**
         * The holder class is initialized only on first reference, so INSTANCE is built lazily on
         * the first getInstance call.
         */
        @SuppressWarnings("StaticInitializerReferencesSubClass")
        private static final EventBus INSTANCE = new EventBus();

    }

    private HandlerRegistry<EventHandler> handlers = HandlerRegistry.forType(EventHandler.class);

    private EventBus() {
    }

    public static EventBus getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public <T> void dispatch(int viewId, String path, EventPayload ep,  ResultCallback<T> resultCallback) {
        List<EventHandler> list = handlers.get(viewId);
        if (list.isEmpty()) {
            return;
        }
        // A handler that throws stops the loop, so handlers later in the list are not called.
        for (EventHandler eh : list) {
            eh.handle(path, ep, resultCallback);
        }
    }

}
