/*
 * Empty generic type passed through EventBus.dispatch to each EventHandler.
 */
package com.torrodex.coach.articles.events;

public interface ResultCallback<T> {
}
