/*
 * A memberless class; the public constructor ignores its marker and forwards to the private one.
 */
package com.torrodex.coach.articles.flow3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Launcher {
    public Launcher(DefaultConstructorMarker marker) {
        this();
    }

    private Launcher() {
    }
}
