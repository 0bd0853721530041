/*
 * Zero-argument factory that returns a new NdkSource on each invoke, used as ModuleRegistry's NDK
 * source factory.
 */
package com.torrodex.coach.articles.providers2;

import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NdkFactory extends Lambda implements Function0<NdkSource> {
    public static final NdkFactory INSTANCE = new NdkFactory();

    NdkFactory() {
        super(0);
    }

    @Override
    public final NdkSource invoke() {
        return new NdkSource();
    }
}
