/*
 * Base fragment that attaches a Hilt fragment component to itself and injects its fields once when
 * attached. Either onAttach overload builds a component-aware context wrapper through initContext,
 * then calls injectIfNeeded. That method lazily creates the component manager, casts the generated
 * component to FragmentInjector and injects this fragment as an AdviceDetailsFragment. getContext
 * and onGetLayoutInflater expose the wrapped context, so views and lookups reach the same
 * component, and the view-model factory is routed through Hilt's fragment factory.
 */
package com.torrodex.coach.articles.advicedetails;

import com.torrodex.coach.presentation.main.articles.advice.details.AdviceDetailsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter> 
extends BaseMvpFragment<V, P> 
implements GeneratedComponentManager {
    /**
     * Component-aware wrapper around the host context, built by initContext and returned by
     * getContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of the get-context-fix flag check, taken when the wrapper is first built; while
     * false, getContext returns null whenever there is no base context.
     */
    private boolean contextInitialized;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public InjectableFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initContext() {
        // Runs only while no wrapper exists, so the wrapper and the flag are fixed by the first
        // attach or getContext call that gets here.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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

    /**
     * The flag is set before injecting, so a second onAttach callback does not inject again; the
     * cast assumes this instance is an AdviceDetailsFragment.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            this.injected = true;
            ((FragmentInjector)this.generatedComponent()).inject((AdviceDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a base context the wrapper is only built when the fix is disabled.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects attaching to a different activity: a wrapper left from an earlier attach must
        // resolve to the same activity passed here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.injectIfNeeded();
    }
}
