/*
 * A base fragment that wraps its context for a FragmentComponentManager and injects
 * WarmUpSettingsFragment fields from the generated component on first attach. Both onAttach
 * overloads call initContext and then injectOnce, so the wrapper exists before injection. The
 * component manager is created lazily and shared through double-checked locking. Inflaters handed
 * out by the fragment are cloned onto a wrapped context.
 */
package com.torrodex.coach.articles.fragments3;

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
import com.torrodex.coach.articles.dualvalue.DualValueFragment;
import com.torrodex.coach.articles.dualvalue.DualValuePresenter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V, P extends DualValuePresenter<V, P>> extends DualValueFragment<V, P>
        implements GeneratedComponentManager {
    // Set up lazily by initContext
    private ContextWrapper contextWrapper;

    // Lets getContext() set up the wrapper even while the base context is still null
    private boolean contextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            // This is created only once. Later attaches keep the first wrapper, and the Activity
            // overload checks its activity against that wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and unless contextReady is set, null is returned
        // rather than building a wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The volatile read lets callers skip the lock once the manager is set. The second check
        // inside the lock stops two threads from both creating one.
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
     * An overridable hook that getComponentManager calls at most once per fragment instance, under
     * componentLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned, so views inflated through it get a context built by
        // createContextWrapper for this fragment.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    // Injects this fragment through the generated component, only once
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so when both onAttach overloads run during one
            // attach, injection happens only once.
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectFragment((WarmUpSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // If the fragment is re-attached to a different activity, it would keep a wrapper for the
        // old activity, so this throws when the wrapper's activity differs.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectOnce();
    }
}
