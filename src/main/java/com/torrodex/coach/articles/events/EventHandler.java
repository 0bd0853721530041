/*
 * Contract that EventBus.dispatch calls for each registered handler, with the path as key.
 */
package com.torrodex.coach.articles.events;

public interface EventHandler {

    <T> void handle(String key, EventPayload payload, ResultCallback<T> resultCallback);
}
