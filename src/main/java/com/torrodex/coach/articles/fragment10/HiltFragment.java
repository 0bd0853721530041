/*
 * A base for map fragments that take their dependencies from a Hilt fragment component. On attach
 * it wraps the host context once, then casts the component to FragmentInjector and injects itself
 * once. getContext and the layout inflater hand out wrapped contexts, so view inflation and
 * dependency lookups reach the component. The component manager is created lazily under a lock and
 * published through a volatile field.
 */
package com.torrodex.coach.articles.fragment10;

import com.torrodex.coach.presentation.dashboard.map.LiveMapFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment whose members are injected by Hilt.
 */
public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMapFragment<V, P>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper componentContext;

    // When set, getContext() returns the wrapper even while the base context is missing.
    private boolean isHiltContext;

    private boolean injected = false;

    // Creates the Hilt context wrapper once, from the fragment's base context.
    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // componentContext is never cleared, so a later attach reuses this first wrapper.
            // onAttach(Activity) verifies that it still belongs to the new Activity.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component managing the injection in this Fragment.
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

    /**
     * Creates a component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The injected flag keeps repeated onAttach calls from injecting twice. The cast below
            // succeeds only when this fragment is a LiveMapFragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment((LiveMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no base context (before attach or after detach), unless
        // isHiltContext is set, in which case the cached wrapper is returned.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels for this fragment can be created through Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // When the host has an Activity, the androidx base onAttach(Context) calls
        // onAttach(Activity). The wrapper and injection may therefore already be done here, and
        // the guarded calls below then do nothing.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the base inflater's settings but inflates with a context wrapped around
        // this fragment, so inflated views can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Make sure that the cached Context (from onAttach(Context)) belongs to the
        // new Activity (from onAttach(Activity)).
        ContextWrapper wrappedContext = componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different Activity, as when a retained fragment is reattached after its Activity is
        // recreated.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext)
                        == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
        inject();
    }
}
