/*
 * Single shared function object whose invoke returns the MutableCounter from PreferenceStore each
 * time it is called.
 */
package com.torrodex.coach.articles.sync;

import com.torrodex.coach.articles.counter.MutableCounter;
import com.torrodex.coach.articles.preferences.PreferenceStore;

final class StoreFactory extends com.torrodex.coach.articles.b51.x implements com.torrodex.coach.articles.a51.a {
    public static final StoreFactory INSTANCE = new StoreFactory();

    StoreFactory() {
        super(0);
    }

    @Override
    public final MutableCounter invoke() {
        // Nothing is cached here; every call asks PreferenceStore again.
        return PreferenceStore.getCounter();
    }
}
