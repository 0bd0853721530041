/*
 * Marker interface with no methods, used as the element type of NotificationObserverRegistry.
 */
package com.torrodex.coach.articles.notification;

public interface NotificationObserver {
}
