/*
 * Gives an MVP fragment its own dependency component. The component manager is created lazily. The
 * fragment's context and layout inflater are wrapped so that lookups resolve against that
 * component. Either onAttach overload first builds the component context from the now-known host
 * context, then calls injectOnce, so the fragment is injected as a HeightFragment at most once per
 * instance. getContext hands out the wrapper instead of the raw host context.
 */
package com.torrodex.coach.articles.fragmentbase;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class for Hilt fragments: wraps the fragment context in the component context and
 * injects the fragment once it is attached.
 */
abstract public class HiltFragmentBase<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {

    /**
     * Monitor used only for the double-checked creation of componentManager.
     */
    private final Object lock = new Object();

    /**
     * Built once from the host context and then reused for the fragment's lifetime. This wrapper
     * is what getContext returns.
     */
    private ContextWrapper componentContext;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper after the host context has become null.
     */
    private boolean contextReady;
    /**
     * volatile so the unlocked null check in getComponentManager sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guard for injectOnce. It is read and written without the lock.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only when none exists, so a second attach keeps the first one. It calls
     * super.getContext() because the overridden getContext calls back into this method.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component manager managing this fragment's component.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check stops two threads from both calling createComponentManager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Override this to return a custom component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before injecting, so running both onAttach overloads injects only once. The
     * generated component must implement FragmentInjector, and this instance must be a
     * HeightFragment, for the casts to hold.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((HeightFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context, the component context is only returned when contextReady is set.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets DefaultViewModelFactories choose the factory, handing it the superclass factory as
        // the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null when the wrapper is
        // built. Injection follows only after the context exists.
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the inflater with a component-aware wrapper, so views inflated for this fragment
        // resolve against the fragment component.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a reattach to a different activity. If a wrapper already exists, its activity
        // must be the one passed in, or checkState fails with the message below.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        injectOnce();
    }
}
