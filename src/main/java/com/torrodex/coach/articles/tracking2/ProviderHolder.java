/*
 * Singleton access point that exposes the shared SharedActivityCounter through the ActivityCounter
 * type.
 */
package com.torrodex.coach.articles.tracking2;

import com.torrodex.coach.articles.annotation.WriteSelf;

public final class ProviderHolder {
    static final ProviderHolder INSTANCE = new ProviderHolder();

    private ProviderHolder() {
    }

    @WriteSelf
    public final ActivityCounter getActivityCounter() {
        // The same instance that LongIdProvider reads ids from.
        return SharedActivityCounter.INSTANCE;
    }
}
