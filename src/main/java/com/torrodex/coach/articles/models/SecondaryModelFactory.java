/*
 * Singleton zero-argument function that builds a new AnrPreference on each invoke; AppModules
 * keeps the first result and casts it to AnrToggle.
 */
package com.torrodex.coach.articles.models;

import com.torrodex.coach.articles.anr.AnrPreference;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SecondaryModelFactory extends Lambda implements Function0 {

    public static final SecondaryModelFactory INSTANCE;

    @Override
    public final AnrPreference invoke() {
        return new AnrPreference();
    }

    SecondaryModelFactory() {
        super(0);
    }

    static {
        INSTANCE = new SecondaryModelFactory();
    }

}
