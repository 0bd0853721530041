/*
 * Singleton zero-argument function that builds a new CacheModel on each invoke; AppModules wraps
 * it in a lazy, so in practice it runs once.
 */
package com.torrodex.coach.articles.models;

import com.torrodex.coach.articles.anr.CacheModel;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrimaryModelFactory extends Lambda implements Function0 {
    public static final PrimaryModelFactory INSTANCE;

    @Override
    public final CacheModel invoke() {
        return new CacheModel();
    }

    PrimaryModelFactory() {
        super(0);
    }

    static {
        INSTANCE = new PrimaryModelFactory();
    }

}
