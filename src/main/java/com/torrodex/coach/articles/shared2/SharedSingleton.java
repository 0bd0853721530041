/*
 * Holds one shared EventPublisher subclass instance, created when the class initializes; the
 * private constructor keeps outside code from making more.
 */
package com.torrodex.coach.articles.shared2;

import com.torrodex.coach.articles.events3.EventPublisher;

public final class SharedSingleton extends EventPublisher {
    public static final SharedSingleton INSTANCE = new SharedSingleton();

    private SharedSingleton() {
        // Intentionally empty.
    }
}
