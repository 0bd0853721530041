/*
 * Base MVP fragment wired for Hilt. It wraps the host context with FragmentComponentManager,
 * builds the component manager once under a lock, and injects the fragment at most once. Both
 * onAttach overloads call ensureContext, then inject. getContext returns the wrapper,
 * onGetLayoutInflater clones the inflater around a component wrapper, and the view model factory
 * passes through DefaultViewModelFactories.
 */
package com.torrodex.coach.articles.heartrate4;

import com.torrodex.coach.presentation.settings.user.sensor.SensorUserFragment;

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

public abstract class BaseSensorFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled; getContext reads it when the
     * superclass context is null.
     */
    private boolean hiltEnabled;
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;


    /**
     * Runs its body only while contextWrapper is null, so the first context seen fixes both the
     * wrapper and the flag.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the manager is set. The second check inside the lock stops two threads from each
        // creating one.
        if (componentManager == null) {
            synchronized (lock) {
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


    protected void inject() {
        // Both onAttach overloads reach this, so the flag limits injection to a single run per
        // instance.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            // The cast throws unless this instance is a SensorUserFragment.
            injector.inject((SensorUserFragment) UnsafeCasts.unsafeCast(this));
        }
    }



    @Override
    public Context getContext() {
        // With no superclass context and the flag false, this returns null even if a wrapper
        // exists; otherwise it returns the cached or newly built wrapper.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        ensureContext();
        return contextWrapper;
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
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater li = super.onGetLayoutInflater(savedInstanceState);
        return li.cloneInContext(FragmentComponentManager.createContextWrapper(li, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The first wrapper is kept by ensureContext, so a later attach must be to the same
        // activity or this check fails.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper)
                        == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

}
