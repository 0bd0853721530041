/*
 * Base MVP fragment that connects to a Hilt component and injects itself as a DebugLogFragment on
 * attach. Each onAttach overload wraps the host context, then calls injectOnce, which gets the
 * component through the lazily built FragmentComponentManager and passes this fragment to
 * HiltFragmentInjector. getContext returns the wrapper, and onGetLayoutInflater clones the
 * inflater around a wrapper for this fragment, so views inflated from it resolve through the same
 * component.
 */
package com.torrodex.coach.articles.debuglog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltMvpFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private final Object lock = new Object();
    /**
     * Built at most once by getComponentManager; volatile so the unlocked first check never sees a
     * half-built manager.
     */
    private volatile FragmentComponentManager componentManager = null;
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    /**
     * One attach can reach both onAttach overloads, so this flag stops a second injection.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Saved alongside the wrapper and read by getContext when no host context is present.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // The cast fails at runtime unless the concrete fragment is a DebugLogFragment.
        if (!injected) {
            injected = true;
            ((HiltFragmentInjector) this.generatedComponent()).injectFragment((DebugLogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context this returns null unless contextReady is true; otherwise the
        // wrapper is created on first use.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws if the fragment is attached again to a different activity than the one its
        // wrapper was built from.
        Preconditions.checkState(wrapper == null ||
            FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with "
            + "different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        injectOnce();
    }
}
