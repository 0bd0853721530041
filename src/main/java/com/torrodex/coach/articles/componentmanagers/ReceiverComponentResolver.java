/*
 * Returns the application-level generated component for a context such as a broadcast receiver's.
 * The receiver gets no component of its own, and nothing is cached, so each call resolves the
 * application again from context.getApplicationContext().
 */
package com.torrodex.coach.articles.componentmanagers;

import android.app.Application;
import android.content.Context;

import com.torrodex.coach.articles.application.ApplicationResolver;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A class that resolves the component for {@link android.content.BroadcastReceiver}.
 */
public final class ReceiverComponentResolver {

    /**
     * Returns the generated component of the application.
     */
    public static Object getReceiverComponent(Context context) {
        Application application = ApplicationResolver.resolveApplication(context.getApplicationContext());

        // An application that is not a GeneratedComponentManager throws IllegalArgumentException
        // naming its class, before the unchecked cast below can fail.
        Preconditions.checkArgument(
                application instanceof GeneratedComponentManager,
                "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
                application.getClass());

        return ((GeneratedComponentManager) application).generatedComponent();
    }
}
