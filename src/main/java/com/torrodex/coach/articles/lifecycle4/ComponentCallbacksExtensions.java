package com.torrodex.coach.articles.lifecycle4;

import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty default bodies for ComponentCallbacks3. The arguments go to Intrinsics.checkNotNullParameter and nothing else happens.
 */
public abstract class ComponentCallbacksExtensions {

    public static void onLowMemory(ComponentCallbacks3 componentCallbacks3) {
        Intrinsics.checkNotNullParameter(componentCallbacks3, "this");
    }

    public static void onConfigurationChanged(ComponentCallbacks3 componentCallbacks3, Configuration configuration) {
        Intrinsics.checkNotNullParameter(componentCallbacks3, "this");
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
    }
}
