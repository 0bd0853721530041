/*
 * Empty holder with no state; the public constructor only forwards to the private no-argument one.
 */
package com.torrodex.coach.articles.instabug3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigHolder {
    public ConfigHolder(DefaultConstructorMarker marker) {
        this();
    }

    private ConfigHolder() {}
}
