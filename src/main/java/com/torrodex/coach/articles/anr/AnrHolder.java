/*
 * Holds no state; its public constructor takes a Kotlin DefaultConstructorMarker and delegates to
 * the private one.
 */
package com.torrodex.coach.articles.anr;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnrHolder {
    public AnrHolder(DefaultConstructorMarker marker) {
        this();
    }

    private AnrHolder() {
    }
}
