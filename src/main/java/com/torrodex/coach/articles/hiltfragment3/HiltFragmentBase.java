/*
 * Base MVP fragment that joins Hilt by hand, building its FragmentComponentManager lazily and
 * injecting the concrete fragment through the FragmentInjectable component. The host context is
 * wrapped once so that getContext and the layout inflater expose the fragment component to
 * anything that asks. Both onAttach overloads build that wrapper before calling inject, and inject
 * is guarded so field injection happens once even when both overloads fire. The manager is
 * published with double-checked locking, so generatedComponent can be reached from any thread.
 */
package com.torrodex.coach.articles.hiltfragment3;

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
public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Null until the first attach or getContext call; onAttach(Activity) relies on that null to
     * tell a first attach from a repeat.
     */
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so a manager built inside the lock is seen fully constructed by threads that read
     * it without locking.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context when the wrapper is built; when true, getContext keeps returning
     * the wrapper after the fragment has lost its host.
     */
    private boolean disableGetContextFix;
    /**
     * Flipped before injecting, so a second onAttach call skips injection.
     */
    private boolean injected = false;

    //initialise component context
    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() because this class's own getContext override would call back
            // into this method.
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
            injected = true;
            ((FragmentInjectable) generatedComponent()).inject((PersonalizedExercisesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    //return the component context instead of the plain one
    @Override
    public Context getContext() {
        // With the fix enabled, a fragment without a host reports null like a plain fragment; with
        // it disabled, the call falls through to the cached wrapper.
        if (super.getContext() == null && !disableGetContextFix) return null;
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models requested from this fragment can be built from
        // its Hilt component.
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
        // Runs after the wrapper exists, so the component that inject reaches is built against an
        // attached fragment.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a component-wrapped context, so views inflated for this
        // fragment see the fragment component too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // the fragment must not be attached again to a different activity
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; re-attaching to
        // another activity fails the check rather than reusing a wrapper around the old one.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == (activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

}
