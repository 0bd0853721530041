/*
 * Empty marker type whose only public constructor accepts and ignores a DefaultConstructorMarker.
 */
package com.torrodex.coach.articles.captor;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstructorMarker {
    private ConstructorMarker() {}

    public ConstructorMarker(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
