/*
 * Zero-argument function that always returns true, used as NdkSource's factory.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TrueSupplier extends Lambda implements Function0<Boolean> {
    public static final TrueSupplier INSTANCE = new TrueSupplier();

    TrueSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        // Returns the shared Boolean.TRUE constant rather than a newly boxed value.
        return Boolean.TRUE;
    }
}
