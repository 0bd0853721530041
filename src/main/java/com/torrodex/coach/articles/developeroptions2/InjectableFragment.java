/*
 * Base MVP fragment that wires Hilt injection into itself. It lazily builds one
 * FragmentComponentManager, wraps its base context so the component is reachable through it, and
 * asks the generated component, cast to ComponentInjector, to inject it once. Both onAttach
 * overloads run initializeContext before inject, so the wrapper exists before the component is
 * requested.
 */
package com.torrodex.coach.articles.developeroptions2;

import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Built lazily by initializeContext and kept from then on; once set it is never rebuilt.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper from the base context; getContext relies on it to hand out the
     * wrapper even when the base context is null.
     */
    private boolean contextInjected;

    /**
     * volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject act at most once, even when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    /**
     * Does nothing once the wrapper exists, so repeated calls from getContext and both onAttach
     * overloads share the first wrapper and flag.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, and
            // the second check stops two threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Override point for a different manager; getComponentManager calls it at most once per
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection runs, so a failed injection is not retried on a
            // later attach.
            injected = true;
            ((ComponentInjector) k4())
                    .inject((DeveloperOptionFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise it
        // builds the wrapper on demand and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k4() {
        // Every call goes through the same lazily created manager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater around a wrapper tied to this fragment, so views it inflates
        // get a context linked to the fragment.
        return parentInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(parentInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when an existing wrapper points to a different activity from the one being
        // attached. A first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");

        initializeContext();
        inject();
    }
}
