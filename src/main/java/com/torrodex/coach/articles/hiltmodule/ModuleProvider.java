/*
 * Stateless class whose public constructor ignores its Kotlin marker argument and delegates
 * privately.
 */
package com.torrodex.coach.articles.hiltmodule;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ModuleProvider {
    public ModuleProvider(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    private ModuleProvider() {
    }
}
