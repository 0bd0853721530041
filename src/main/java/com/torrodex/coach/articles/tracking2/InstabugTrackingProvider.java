/*
 * A zero-argument function that builds a tracker from the held application context; ScreenMonitor
 * uses it as its lazy initializer.
 */
package com.torrodex.coach.articles.tracking2;

import android.app.Application;
import android.content.Context;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.exception.ExecutorProvider;
import com.torrodex.coach.articles.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InstabugTrackingProvider extends Lambda implements Function0 {
    public static final InstabugTrackingProvider INSTANCE = new InstabugTrackingProvider();

    InstabugTrackingProvider() {
        super(0);
    }

    @Override
    public final com.instabug.library.tracking.i invoke() {
        Context appContext = AppContextHolder.getAppContext();
        // Kotlin's lazy caches null like any other result, so a null returned before the context
        // is set stays for that ScreenMonitor.
        if (appContext == null) {
            return null;
        }
        // The held context must be an Application, or this cast throws ClassCastException.
        return ExecutorProvider.createTracker((Application) appContext);
    }
}
