/*
 * Class built only through its private constructor or through a Kotlin synthetic constructor
 * taking a DefaultConstructorMarker, which delegates to it.
 */
package com.torrodex.coach.articles.fatalhangs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FatalHangsConfig {
    public FatalHangsConfig(DefaultConstructorMarker marker) {
        this();
    }

    private FatalHangsConfig() {
    }
}
