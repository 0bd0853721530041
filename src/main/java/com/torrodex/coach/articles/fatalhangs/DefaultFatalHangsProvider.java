/*
 * Zero-argument lambda singleton that supplies the fatal-hangs settings from fr0.c.a_6. It reads
 * them again on each invoke rather than caching them.
 */
package com.torrodex.coach.articles.fatalhangs;

import kotlin.jvm.internal.Lambda;

final class DefaultFatalHangsProvider extends Lambda implements com.torrodex.coach.articles.a51.a {
    public static final DefaultFatalHangsProvider INSTANCE = new DefaultFatalHangsProvider();

    DefaultFatalHangsProvider() {
        super(0);
    }

    @Override
    public final FatalHangsSettings invoke() {
        return com.torrodex.coach.articles.fr0.c.a_6.h();
    }
}
