/*
 * Provider with one shared instance that builds a new, empty WeakValueMap on every get call.
 */
package com.torrodex.coach.articles.weakmap;

import javax.inject.Provider;

public final class WeakValueMapFactory implements Provider<WeakValueMap> {
    private static final WeakValueMapFactory instance = new WeakValueMapFactory();

    public static WeakValueMapFactory getInstance() {
        return instance;
    }

    @Override
    public WeakValueMap get() {
        return new WeakValueMap();
    }

}
