/*
 * Base for fragments that get their dependencies from a generated component. It wraps the
 * fragment's context in a component context, builds the component manager lazily and injects the
 * fragment at most once per instance. Both onAttach overloads call initComponentContext and then
 * injectOnce, and the injected flag stops the second call from injecting again. injectOnce casts
 * this to WelcomeFragment, so a subclass that is not a WelcomeFragment throws ClassCastException
 * on attach.
 */
package com.torrodex.coach.articles.hilt4;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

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

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    /**
     * True when the get-context fix is disabled; getContext then keeps returning the wrapper even
     * after the base context is gone.
     */
    private boolean baseContextReady;

    /** Manages the generated component of this fragment. */
    private volatile FragmentComponentManager componentManager;
    /** A lock for ensuring the Fragment Component is constructed only once. */
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Takes effect only once per instance: after the first call componentContext is set, and the
     * wrapper stays bound to that first base context.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field lets readers skip the lock once the manager
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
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
     * Override this method if there is special component creation logic.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the Fragment if it has not already been injected.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).inject((WelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attachment super.getContext() is null, so this returns null unless the fix is
        // disabled and a wrapper was already made.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this fragment are created through the
        // component's factories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a component-aware wrapper gives views inflated for this fragment the same
        // component context.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to this same activity; attaching again to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initComponentContext();
        injectOnce();
    }
}
