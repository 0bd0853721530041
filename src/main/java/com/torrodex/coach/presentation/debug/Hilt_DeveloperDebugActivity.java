/*
 * Connects the developer debug activity to Hilt. The constructor registers a listener that runs
 * inject() once the activity has a context. inject() takes the component from a lazily created
 * ActivityComponentManager, casts it to DeveloperDebugInjector and injects the
 * DeveloperDebugActivity instance. That same manager also backs generatedComponent(), and the
 * default ViewModel factory is wrapped so Hilt can supply ViewModels.
 */
package com.torrodex.coach.presentation.debug;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.torrodex.coach.articles.debug.DeveloperDebugInjector;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import com.torrodex.coach.articles.mvp.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.presentation.common.base.BaseActivity;

public abstract class Hilt_DeveloperDebugActivity<V extends ScreenView, P extends BasePresenter> extends BaseActivity<V,P> implements GeneratedComponentManager {
    // Generated component reference and its lock
    private volatile ActivityComponentManager activityComponentManager = null;
    /**
     * Private monitor for creating the manager, so code outside this class cannot hold it.
     */
    private final Object componentLock = new Object();

    private boolean injected = false;


    /**
     * The listener has to be added here, before the activity's context exists, so that it is
     * already in place when the context-available callback fires.
     */
    Hilt_DeveloperDebugActivity() { registerInjectListener(); }


    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) { inject(); }
        });
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory inherited from BaseActivity so Hilt-provided ViewModels come from the
        // activity component, while any other ViewModel falls back to the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent() { return getActivityComponentManager().generatedComponent(); }


    public final ActivityComponentManager getActivityComponentManager() {
        // The outer null check skips locking once the manager exists. The inner check stops two
        // threads from each creating one. The volatile field lets other threads see the finished
        // object.
        if(activityComponentManager == null) {
            synchronized(componentLock) {
                if(activityComponentManager == null) { activityComponentManager = createActivityComponentManager(); }
            }
        }

        return activityComponentManager;
    }


    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }


    protected void inject() {
        if(!injected) {
            injected = true;
            // The instance must really be a DeveloperDebugActivity, because the unchecked cast is
            // checked only when it is stored in this typed local.
            DeveloperDebugActivity debugActivity = UnsafeCasts.unsafeCast(this);
            ((DeveloperDebugInjector) generatedComponent()).inject(debugActivity);
        }
    }

}
