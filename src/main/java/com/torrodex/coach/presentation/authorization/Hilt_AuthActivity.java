/*
 * Base for AuthActivity that injects the activity once through the generated component, cast to
 * AuthActivityInjector. The constructor registers a context-available listener, so injection runs
 * when androidx reports the context during creation rather than from an explicit call. The
 * component manager is created lazily on first use, and the default ViewModel factory is routed
 * through DefaultViewModelFactories.
 */
package com.torrodex.coach.presentation.authorization;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.onboardingflow.AuthActivityInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.torrodex.coach.articles.mvp.ScreenPresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.presentation.common.base.BaseActivity;

public abstract class Hilt_AuthActivity<V extends ScreenView, P extends ScreenPresenter> extends BaseActivity<V, P> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AuthActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_AuthActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the superclass factory to getActivityFactory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked creation with a volatile field and a lock, so concurrent first calls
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Set before the call, so a repeated context callback or a failed injection does not
        // inject again.
        if (!injected) {
            injected = true;
            ((AuthActivityInjector) generatedComponent()).inject((AuthActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
