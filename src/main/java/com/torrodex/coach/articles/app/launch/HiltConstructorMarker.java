/*
 * Has no state; its public constructor accepts a DefaultConstructorMarker it never reads and
 * delegates to the private no-argument constructor.
 */
package com.torrodex.coach.articles.app.launch;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HiltConstructorMarker {

    public HiltConstructorMarker(DefaultConstructorMarker marker) {
        this();
    }

    private HiltConstructorMarker() {
    }
}
