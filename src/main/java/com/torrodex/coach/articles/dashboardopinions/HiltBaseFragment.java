/*
 * Base for MVP fragments that get their dependencies from Hilt. On attach it wraps the host
 * context with the fragment's component manager, then injects the fragment once through
 * ComponentInjector. The component manager is built lazily under a lock. The same wrapper backs
 * getContext and the layout inflater, so inflated views see the fragment's component. The concrete
 * subclass must be a DashboardOpinionsFragment, because injectOnce casts this to that type.
 */
package com.torrodex.coach.articles.dashboardopinions;

import com.torrodex.coach.presentation.dashboard.sessionEnd.opinions.DashboardOpinionsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Volatile because getComponentManager checks it outside the lock; the second check inside
     * componentLock keeps two threads from each building a manager.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectOnce, and this flag keeps the fields from being injected
     * twice.
     */
    private boolean injected = false;

    /**
     * Runs once per fragment instance. Later calls keep the first wrapper and the first reading of
     * the get-context flag.
     */
    private void injectContext() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * unsafeCast does an unchecked cast, so injection only works when this object is a
     * DashboardOpinionsFragment and the generated component implements ComponentInjector.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .inject((DashboardOpinionsFragment)
                            UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no base context, unless the flag stored by injectContext is
        // set; otherwise it builds the wrapper if needed and returns it instead of the raw
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's fragment factory, which wraps it as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper means views inflated by this
        // fragment get the same injection context as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, it must belong to the activity now attaching; a retained
        // fragment reattached to a new activity fails here with the given message.
        Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        injectOnce();
    }
}
