/*
 * Fixed Source named "ndk" whose factory is TrueSupplier, so invoking it always yields
 * Boolean.TRUE.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.functions.Function0;
import com.torrodex.coach.articles.reportsources.api.Source;

public final class NdkSource implements Source {
    private final String name;
    /**
     * Raw Function0, so callers must cast what invoke returns.
     */
    private final Function0 factory;
    @Override
    public Function0 getFactory() {
        return this.factory;
    }

    @Override
    public String getName() {
        return this.name;
    }

    NdkSource() {
        this.name = "ndk";
        this.factory = TrueSupplier.INSTANCE;
    }
}
