/*
 * Joins an MVP fragment to a Dagger Hilt component and fills FollowUpFragment's fields on attach.
 * Each onAttach overload first builds the context wrapper. It then calls injectIfNeeded, which
 * gets the component from a lazily created FragmentComponentManager, casts it to FragmentInjector
 * and injects this instance. getContext and onGetLayoutInflater hand out wrapped contexts instead
 * of the host's plain one.
 */
package com.torrodex.coach.articles.followup;

import com.torrodex.coach.presentation.main.report.followup.FollowUpFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter> extends
    BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private ContextWrapper fragmentContext;
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled for the attach-time context.
     * When true, getContext keeps returning the wrapper even after the platform context becomes
     * null.
     */
    private boolean hasParentContext;
    /**
     * volatile, so that the unlocked null check in getComponentManager sees a fully built manager
     * from another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void ensureInjectionContext() {
        if (this.fragmentContext == null) {
            this.fragmentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a second attach call is a no-op. One such call is the
            // onAttach(Activity) that the Context overload can reach through super.
            injected = true;
            // Both casts throw ClassCastException if the component is not a FragmentInjector or
            // this object is not a FollowUpFragment.
            FragmentInjector fragmentInjector = (FragmentInjector) getGeneratedComponent();
            FollowUpFragment fragment = (FollowUpFragment) UnsafeCasts.unsafeCast(this);
            fragmentInjector.injectFragment(fragment);
        }

    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a fragment with no host context gets
        // null, not a wrapper around null.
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
        // Views inflated here see a context that FragmentComponentManager builds from this
        // inflater and fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.fragmentContext;
        // A wrapper kept from an earlier attach must belong to the same activity. Attaching to a
        // different one fails with the message below.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        this.ensureInjectionContext();
        this.injectIfNeeded();
    }
}
