/*
 * Keeps an insertion-ordered set of notification observers that callers add and remove, matched by
 * equality.
 */
package com.torrodex.coach.articles.notification;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class NotificationObserverRegistry {
    /**
     * LinkedHashSet keeps registration order and ignores a second add of an equal observer.
     */
    private final Set<NotificationObserver> observers;

    static {
        new CompanionObject(null);
    }

    public NotificationObserverRegistry(final ScheduledExecutorService notificationExecutor) {
        // A null executor makes checkNotNullParameter throw, so the registry is never built with
        // one.
        Intrinsics.checkNotNullParameter(notificationExecutor, "notificationExecutor");
        this.observers = new LinkedHashSet<>();
    }

    public final void addObserver(NotificationObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        observers.add(observer);
    }

    public final void removeObserver(NotificationObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Removing an observer that was never added leaves the set unchanged.
        observers.remove(observer);
    }
}
