/*
 * Abstract MVP fragment base that connects ProgramViewFragment to Hilt. Attaching wraps the host
 * context, lazily creates a FragmentComponentManager, and asks its generated component, cast to
 * SecondaryFragmentInjector, to inject this fragment. An injected flag limits that to one attempt
 * per instance. getContext and the layout inflater use context wrappers bound to this fragment,
 * and ViewModels come from Hilt's default fragment factory. Concrete subclasses must be
 * ProgramViewFragment, since injectOnce casts this to that class.
 */
package com.torrodex.coach.articles.programview;

import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewFragment;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SecondaryHiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Flipped before the injector call, so repeated onAttach calls never inject twice, even if the
     * first attempt failed.
     */
    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Stays false until a wrapper exists; in that state getContext returns null when the base
     * context is null.
     */
    private boolean contextAvailable;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Only the first call builds a wrapper, so a later attach keeps using the context from the
     * first one.
     */
    private void setupContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager( this);
    }

    /**
     * The volatile read avoids locking once the manager exists, and the re-check inside the lock
     * stops two threads from each creating one.
     */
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

    protected void injectOnce() {
        if (!injected) {

            injected = true;

            // Throws ClassCastException unless the generated component implements
            // SecondaryFragmentInjector.
            SecondaryFragmentInjector injector = (SecondaryFragmentInjector) generatedComponent();

            injector.injectFragment((ProgramViewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Until the fragment is first attached, callers get null rather than a wrapper around a
        // missing context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }

        setupContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the inherited factory, so Hilt-created ViewModels are
        // served first and others fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setupContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper context, so any lookup through their context reaches this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to another activity, because the existing
        // wrapper was built around the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupContextWrapper();
        injectOnce();
    }
}
