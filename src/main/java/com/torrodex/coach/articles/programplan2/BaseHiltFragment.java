/*
 * Gives MVP fragments Hilt-style injection by hand. A lazily created FragmentComponentManager
 * builds the generated component, and the fragment's context and inflater are wrapped in a
 * component-aware ContextWrapper. Injection runs once, from whichever onAttach overload fires
 * first. getContext, onAttach and onGetLayoutInflater all share the same cached wrapper.
 */
package com.torrodex.coach.articles.programplan2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * A base class for MVP fragments that uses Hilt for dependency injection.
 * <p>
 * The fragment injects itself through {@link FragmentComponent} when it is attached.
 */
public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * This lock is used only for the double-checked creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * The field is volatile so that the unsynchronized first null check sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Built once, from the first host context seen, and returned by getContext from then on.
     */
    private ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, captured together with the wrapper.
     */
    private boolean contextChecked;
    /**
     * Guards injectIfNeeded, so that the two onAttach overloads, which can both run, inject only
     * once.
     */
    private boolean injected = false;

    // Called from onAttach and getContext
    private void initializeContext() {
        // Later calls reuse the first wrapper, even if the host context has since changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking means concurrent callers create and publish at most one manager.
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
     * Creates a new component manager ({@link FragmentComponentManager}).
     * This is called by {@link #getComponentManager()}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The generated component is cast to FragmentComponent and this fragment to PlanFragment. A
     * subclass that is not a PlanFragment fails with ClassCastException.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the injection call, so a second attach or a re-entrant call
            // skips it.
            injected = true;
            ((FragmentComponent) generatedComponent()).injectFragment((PlanFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context, return null unless the get-context fix is disabled
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        // When a host context is present, the wrapper is built on demand, so callers get the
        // component-aware context, not the raw one.
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps the default factory so Hilt's view-model factory is used for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null before the wrapper is
        // built from it.
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the parent inflater's context with the fragment's component context
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that the context hasn't been changed
        ContextWrapper wrapperContext = componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }
}
