/*
 * Ties an MVP fragment to a Dagger Hilt component and injects UserGoalRecommendationsFragment's
 * fields when it attaches. Both onAttach overloads build the wrapped context before calling
 * injectIfNeeded. injectIfNeeded pulls the component from a FragmentComponentManager created once
 * under a lock and injects through ViewFragmentInjector. Wrapped contexts are returned from
 * getContext and used to clone the layout inflater.
 */
package com.torrodex.coach.articles.injectedfragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.articles.mvp.ScreenView;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragmentBase<V extends ScreenView, P extends BasePresenter> extends
    BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Created once, the first time ensureInjectionContext runs with this still null. Every later
     * getContext call returns this same object.
     */
    private ContextWrapper fragmentContext;
    /**
     * Set from FragmentGetContextFix for the attach-time context. If true, getContext still
     * returns the wrapper after the super context becomes null, for example after detach.
     */
    private boolean hasParentContext;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureInjectionContext() {
        if (this.fragmentContext == null) {
            this.fragmentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: only the first caller to find the field null creates the
            // manager, and the volatile write makes it visible to other threads.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Flipped before injection, so any nested or repeated attach skips the injection step.
            injected = true;
            // Throws ClassCastException unless the component implements ViewFragmentInjector and
            // this object is a UserGoalRecommendationsFragment.
            ViewFragmentInjector fragmentInjector = (ViewFragmentInjector) getGeneratedComponent();
            UserGoalRecommendationsFragment fragment = (UserGoalRecommendationsFragment) UnsafeCasts.unsafeCast(this);
            fragmentInjector.injectFragment(fragment);
        }

    }

    @Override
    public Context getContext() {
        // Until an attach has run ensureInjectionContext, the flag is false, so a missing host
        // context yields null.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        this.ensureInjectionContext();
        return this.fragmentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureInjectionContext();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context that FragmentComponentManager builds from the
        // original inflater and this fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.fragmentContext;
        // Passes on a first attach, when no wrapper exists yet. On a re-attach, the stored
        // wrapper's activity must be the one passed in.
        Preconditions.checkState(wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        this.ensureInjectionContext();
        this.injectIfNeeded();
    }
}
