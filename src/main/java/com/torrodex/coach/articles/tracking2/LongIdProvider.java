/*
 * The default IdProvider, which forwards every getId call to the shared SharedActivityCounter
 * singleton.
 */
package com.torrodex.coach.articles.tracking2;

final class LongIdProvider implements IdProvider {
    public static final LongIdProvider INSTANCE = new LongIdProvider();
    private final SharedActivityCounter delegate = SharedActivityCounter.INSTANCE;

    private LongIdProvider() {
    }

    @Override
    public Long getId() {
        return this.delegate.getId();
    }
}
