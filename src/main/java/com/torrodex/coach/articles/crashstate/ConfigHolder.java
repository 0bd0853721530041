/*
 * Stateless holder; the public marker-taking constructor only delegates to the private one.
 */
package com.torrodex.coach.articles.crashstate;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigHolder {
    public ConfigHolder(DefaultConstructorMarker marker) {
        this();
    }

    private ConfigHolder() { }

}
