package com.torrodex.coach.articles.lifecycle4;

import android.content.res.Configuration;

import com.torrodex.coach.articles.kotlininternal.v;

/**
 * Empty default bodies for ComponentCallbacks3. The arguments go to v.h and nothing else happens.
 */
public abstract class ComponentCallbacksExtensions {

    public static void onLowMemory(ComponentCallbacks3 componentCallbacks3) {
        v.h(componentCallbacks3, "this");
    }

    public static void onConfigurationChanged(ComponentCallbacks3 componentCallbacks3, Configuration configuration) {
        v.h(componentCallbacks3, "this");
        v.h(configuration, "newConfig");
    }
}
