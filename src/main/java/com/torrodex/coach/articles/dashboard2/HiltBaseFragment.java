/*
 * Base for MVP fragments that wires Hilt dependency injection into the fragment's lifecycle. It
 * lazily builds one FragmentComponentManager and wraps the host context so that code asking the
 * fragment for a context or inflater receives the wrapped one. Both onAttach overloads run
 * initContext and then inject; the Activity overload first checks that a repeated attach comes
 * from the same activity. inject casts this instance to HeartZoneFragment, so that cast only
 * succeeds for that subclass.
 */
package com.torrodex.coach.articles.dashboard2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Read from the FragmentGetContextFix flag on the first initContext; when true, getContext
     * keeps returning the wrapper even after the base context becomes null.
     */
    private boolean contextInjected;

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Shared by both onAttach paths so members are injected at most once per instance.
     */
    private boolean injected = false;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the manager
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initContext() {
        if (componentContext == null) {
            // Built only once, so later calls keep the wrapper around the first attached context.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's members once, through the generated fragment component.
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried on the next attach.
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            HeartZoneFragment heartZoneFragment = (HeartZoneFragment) UnsafeCasts.unsafeCast(this);
            fragmentInjector.inject(heartZoneFragment);
        }
    }

    @Override
    public Context getContext() {
        // Mirrors the base fragment by returning null while detached, unless the flag above is
        // set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets the component supply ViewModel factories, with the base factory passed in as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater receive the component-aware context rather
        // than the plain one.
        Context layoutInflaterCloneInContext = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(layoutInflaterCloneInContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // componentContext is null on the first attach; on any later attach, the wrapped context
        // must resolve to this same activity, or the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
