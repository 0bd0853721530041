/*
 * Base application class that builds a PresentationComponent with an ApplicationContextModule for
 * this application and injects the application once in onCreate, before
 * MultiDexApplication.onCreate runs.
 */
package com.torrodex.coach.presentation;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import com.torrodex.coach.articles.componentmanagers.CachedLazyProvider;
import com.torrodex.coach.articles.componentmanagers.ObjectProvider;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import com.torrodex.coach.articles.setup.ApplicationInjector;

public abstract class Hilt_DCApplication extends MultiDexApplication implements GeneratedComponentManager {
    private boolean injected = false;

    private final CachedLazyProvider componentManager = new CachedLazyProvider(new ObjectProvider() {
        // The builder runs only when CachedLazyProvider calls get; generatedComponent reads
        // through that same provider.
        @Override
        public Object get() {
            return PresentationComponent.builder()
                    .setModule(new ApplicationContextModule(Hilt_DCApplication.this))
                    .build();
        }
    });

    public final CachedLazyProvider getComponentManager() {
        return this.componentManager;
    }

    protected void inject() {
        // The flag stops a second injection if inject is called again; it is set before the call,
        // so a failure is not retried.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((DCApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
