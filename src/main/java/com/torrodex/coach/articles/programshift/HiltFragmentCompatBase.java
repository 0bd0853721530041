/*
 * MVP base fragment for ProgramShiftFragment that performs Hilt wiring itself. It lazily creates a
 * FragmentComponentManager under a lock, wraps the host context once so getContext and the layout
 * inflater carry the fragment component, and injects through the CompatInjectable component. Each
 * onAttach overload builds the wrapper and then calls inject, whose flag keeps injection to a
 * single run per instance.
 */
package com.torrodex.coach.articles.programshift;

import com.torrodex.coach.presentation.main.coaching.plan.shift.ProgramShiftFragment;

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
 * simple extension of {@link BaseMvpFragment} to handle its Hilt components
 */
public abstract class HiltFragmentCompatBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Stays null until first attach or first getContext; a non-null value marks a fragment
     * attached before.
     */
    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    /**
     * Volatile so the double-checked read in getComponentManager never sees a manager that is only
     * partly built.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Captured from the host context along with the wrapper; when set, getContext keeps answering
     * with the wrapper once the host is gone.
     */
    private boolean disableGetContextFix;

    /**
     * Prevents a second injection when both onAttach overloads run on the same attach.
     */
    private boolean injected = false;


    //initialise component context
    private void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext() avoids recursion, since this class overrides getContext to call
            // back here.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    //create componentManager
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        if (!injected) {
            // Set first, so any later call returns at once.
            injected = true;
            ((CompatInjectable) generatedComponent()).inject((ProgramShiftFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    //return the component context instead of the plain one
    @Override
    public Context getContext() {
        // With no host and the fix active, null is returned like a plain fragment; otherwise the
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) return null;
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt view models requested from this fragment resolve through its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Wrapper is built before injecting, so the component is created for an attached fragment.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = componentContext;
        // An existing wrapper must point at this same activity; attaching to a different one fails
        // here rather than keeping the old activity's wrapper.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == (activity),
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }
}
