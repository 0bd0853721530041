/*
 * Applies the same Hilt fragment wiring to a BaseMvpFragment: a lazily built
 * FragmentComponentManager supplies the component, which is cast to FragmentInjectionTarget to
 * inject a DashboardMainFragment. Order matters: onAttach runs ensureContext first, so the wrapped
 * context exists before injectIfNeeded asks generatedComponent for the injector. getContext, the
 * layout inflater and the default ViewModel factory all resolve through this same component.
 */
package com.torrodex.coach.articles.dashboard3;

import com.torrodex.coach.presentation.dashboard.main.DashboardMainFragment;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for DashboardMainFragment: it wraps the context with this fragment's component and injects
 * fields on first attach.
 */
public abstract class HiltPresenterFragment<V extends ScreenView, P extends BasePresenter>
    extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Created once from the first host context and kept for the fragment's life; the Activity
     * attach checks it against later attaches.
     */
    private ContextWrapper contextWrapper;
    /**
     * Recorded from FragmentGetContextFix when the wrapper is built; while it is false, a null
     * base context makes getContext return null.
     */
    private boolean contextAvailable;
    /**
     * Volatile so that the lazily created manager is safely published to threads that read it
     * without taking componentLock.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check avoids the lock after creation, and the inner check
     * keeps concurrent callers from building two managers.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
     * Override point for a different manager; getComponentManager calls it only while no manager
     * exists.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Marking injection done first means a second attach cannot inject again, even when
            // the first injectFragment call failed.
            injected = true;
            FragmentInjectionTarget injector = (FragmentInjectionTarget) generatedComponent();
            // A subclass that is not a DashboardMainFragment fails here with a ClassCastException.
            DashboardMainFragment fragment = (DashboardMainFragment) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach; once a wrapper exists and the fix flag was found
        // disabled, the wrapper is returned even without a base context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed through Hilt so that ViewModels for this fragment can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this,  super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper makes views inflated for this
        // fragment resolve through its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A null wrapper means this is the first attach; otherwise the new activity must match the
        // wrapper's activity, or checkState throws.
        Preconditions.checkState(wrapper == null
            || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                + "should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

}
