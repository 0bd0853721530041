/*
 * Hilt base for the program sub-goals MVP fragment: it wraps the host context, builds the fragment
 * component manager lazily and injects the fragment once. Both onAttach overloads wrap the context
 * first and then inject, so getContext returns the wrapper afterwards. Injection casts this to
 * ProgramSubGoalsFragment, so only that subclass can be injected.
 */
package com.torrodex.coach.articles.programsubgoals;

import com.torrodex.coach.presentation.main.coaching.catalog.programSubGoals.ProgramSubGoalsFragment;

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

public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    @Override
    public Context getContext() {
        // Before attach, with no host context and the flag unset, returns null instead of wrapping
        // a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt's fragment factory create view models, falling back to the superclass's
        // default factory.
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
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a context wrapper built from it and this fragment, so inflated
        // views get that wrapper as their context.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
            super.onAttach(activity);
            ContextWrapper wrapper = hiltContext;
            // The first attach, with no wrapper yet, passes; a later attach to a different
            // activity fails this check.
            Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                    "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
            initContext();
            injectOnce();
        }

    private void initContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host context and used in getContext when super.getContext() is null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    private ContextWrapper hiltContext;
    private boolean contextInjected;
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built instance.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    /**
     * Injects the fragment's members only once.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            // Set before injecting, so a second attach skips injection even if this one throws.
            injectionDone = true;
            ProgramSubGoalsFragment f = (ProgramSubGoalsFragment) UnsafeCasts.unsafeCast(this);
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment(f);
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

}
