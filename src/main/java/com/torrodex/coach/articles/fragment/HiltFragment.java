/*
 * Abstract MVP fragment base that wires Hilt injection into attach. Attaching builds a Hilt
 * context wrapper once, lazily creates a FragmentComponentManager under a lock, and injects
 * members a single time through FragmentComponent. getContext and the layout inflater hand out the
 * wrapped context.
 */
package com.torrodex.coach.articles.fragment;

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
 * Extends fragment to use HILT dependency injection.
 */
public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /** ComponentManager and its lock */
    private final Object componentLock = new Object();

    /**
     * Hilt wrapper around the host context, created once by initContext and reused afterwards.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;
    /**
     * hasHiltContext is set from the get-context fix flag; injected keeps injection from running a
     * second time.
     */
    private boolean hasHiltContext, injected = false;

    @Override
    public Context getContext() {
        // Before the first attach, the base context is null and the flag is still false, so null
        // is returned. Once attached with the fix disabled, the wrapper is returned even after
        // detach.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    /**
     * Returns the hilt FragmentComponentManager that manages the component of the Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from each creating a manager.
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
     * Creates the hilt FragmentComponentManager.
     * This method can be overridden by sub-classes to provide a custom hilt component
     * instantiation (e.g. a custom FragmentComponentManager).
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // For activity hosts, androidx's Context overload also calls the Activity overload, so the
        // injected flag keeps this from injecting twice.
        injectIfNeeded();
    }

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the Hilt wrapper context rather than the plain
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment that is re-attached to a new activity fails here, because the
        // existing wrapper still points at the old activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not retried.
            injected = true;
            FragmentComponent fragmentComponent =
                    (FragmentComponent) generatedComponent();
            fragmentComponent.injectFragment((SensorInstructionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
