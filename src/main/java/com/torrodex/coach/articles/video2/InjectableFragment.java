/*
 * Base for MVP fragments that take part in Hilt injection: the component manager is built lazily,
 * getContext hands out a wrapper tied to that manager, and the first attach injects the fragment
 * through ComponentInjector. Later attaches reuse the first wrapper and skip injection.
 */
package com.torrodex.coach.articles.video2;

import com.torrodex.coach.presentation.landscape.video.FullscreenVideoFragment;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * volatile lets the double-checked read in getComponentManager see a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectOnce; this flag limits injection to one run per instance.
     */
    private boolean injectionDone = false;
    private ContextWrapper contextWrapper;
    /**
     * Copied from the get-context flag when the wrapper is made; getContext consults it once the
     * fragment has no context of its own.
     */
    private boolean wrapperReady;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked without the lock for the fast path and again inside it so two racing threads
        // cannot build two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injectionDone) {
            // Set before injecting, so a nested or repeated attach does not inject again; this
            // instance must be a FullscreenVideoFragment or the cast fails.
            injectionDone = true;
            ((ComponentInjector) generatedComponent()).inject((FullscreenVideoFragment) UnsafeCasts.unsafeCast(
                    this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and no wrapper yet, wrapperReady is false and null is returned; a
        // wrapper made while the flag read true keeps being returned after the host context goes
        // away.
        if ((super.getContext() == null) && !wrapperReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);

        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
