/*
 * Base class for MVP fragments that receive their fields from a Hilt fragment component. On attach
 * it wraps the host context, lazily builds a single FragmentComponentManager, and injects the
 * fragment once through FragmentComponent. For that injection it casts itself to
 * MeasureCurveFragment, so any other subclass fails with a ClassCastException. The same wrapped
 * context is returned by getContext and used to clone the layout inflater, so lookups and inflated
 * views resolve against this fragment's component.
 */
package com.torrodex.coach.articles.heartratecurve;

import com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Built once by initContext. onAttach(Activity) also reads it to detect a reattach to a
     * different activity.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked null check in getComponentManager sees a manager fully
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set in initContext from the get-context-fix flag. While false, getContext returns null once
     * the superclass context is gone; when true, it keeps returning the stored wrapper.
     */
    private boolean contextAvailable;
    /**
     * Lets injectFragment run its body once even though both onAttach overloads call it during one
     * attach.
     */
    private boolean injected = false;

    /**
     * The wrapper is built only on the first call, so it stays tied to the first host context;
     * later calls change neither field.
     */
    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * stops two threads that both saw null from each building a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; getComponentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before inject runs, so a second call, even from inside the injection, does
     * nothing; the component must implement FragmentComponent or the cast throws.
     */
    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentComponent) generatedComponent()).inject((MeasureCurveFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * contextAvailable is false until initContext has run, so a fragment with no host context
     * returns null here rather than wrapping a null context.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    /**
     * Routes view-model creation through Hilt's fragment factory, which falls back to the default
     * factory from the superclass.
     */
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
        initContext();
        injectFragment();
    }

    /**
     * Clones the inflater into a component-aware wrapper so views inflated for this fragment can
     * be injected from its component.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * If a wrapper already exists, its activity must be the one now attaching, otherwise
     * checkState throws; the stored wrapper would still point at the old activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
