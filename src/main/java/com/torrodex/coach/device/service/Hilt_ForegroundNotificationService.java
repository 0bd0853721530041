/*
 * Base for ForegroundNotificationService that creates its component manager lazily and injects the
 * service once, in onCreate before Service.onCreate runs. The generated component must implement
 * ForegroundNotificationListener, whose callback receives this service.
 */
package com.torrodex.coach.device.service;

import android.app.Service;

import com.torrodex.coach.articles.componentmanagers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import com.torrodex.coach.articles.foreground2.ForegroundNotificationListener;

public abstract class Hilt_ForegroundNotificationService extends Service implements GeneratedComponentManager {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ForegroundNotificationService() {
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked creation: the volatile field and the lock make concurrent first calls
        // share one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once per instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the callback, so a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((ForegroundNotificationListener) generatedComponent()).onForegroundNotification((ForegroundNotificationService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Subclasses that override onCreate must call super to be injected.
        inject();
        super.onCreate();
    }
}
