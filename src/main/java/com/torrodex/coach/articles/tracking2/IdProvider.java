/*
 * Supplies a Long id that may be null; Companion.getDefault returns the shared LongIdProvider
 * singleton.
 */
package com.torrodex.coach.articles.tracking2;

public interface IdProvider {

    Long getId();

    final class Companion {
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final IdProvider getDefault() {
            return LongIdProvider.INSTANCE;
        }
    }
}
