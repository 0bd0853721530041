/*
 * Class with no state or behaviour, built only through its marker-taking constructor.
 */
package com.torrodex.coach.articles.util2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Utils2 {
    private Utils2() {
    }

    public Utils2(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
