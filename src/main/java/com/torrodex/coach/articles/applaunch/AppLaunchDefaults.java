/*
 * Stateless; the marker constructor only delegates to the private one, used by AppLaunchTracker's
 * static block.
 */
package com.torrodex.coach.articles.applaunch;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppLaunchDefaults
{
    public AppLaunchDefaults(DefaultConstructorMarker marker)
    {
        this();
    }

    private AppLaunchDefaults()
    {
    }
}
