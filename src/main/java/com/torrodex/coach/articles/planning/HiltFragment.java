/*
 * Wraps the fragment's context for Hilt and runs member injection once, on first attach. Both
 * onAttach overloads call initContext, which builds the wrapper from the base context, and then
 * injectIfNeeded. injectIfNeeded casts the component from the lazily created
 * FragmentComponentManager to FragmentComponent and injects this instance. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups made through them reach the fragment's
 * component.
 */
package com.torrodex.coach.articles.planning;

import com.torrodex.coach.presentation.main.coaching.plan.week.PlanWeekFragment;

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

/**
 * Replacement for BaseMvpFragment to cleanly set the Hilt context when inside a Hilt fragment
 */
public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContext() {
        // The wrapper is built only on the first call; later attaches keep it, which is why
        // onAttach(Activity) checks that it still points at the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stays true only when the get-context fix is disabled. In that case getContext keeps
            // returning the wrapper even after the base context becomes null, for example after
            // detach.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation: the volatile field makes a manager published by one thread
        // visible to others. The second null test inside the lock stops two racing callers from
        // each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager. Override to return a different ComponentManager implementation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Requires the concrete instance to be a PlanWeekFragment; the explicit cast throws
     * ClassCastException for any other subclass.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second onAttach or a re-entrant call skips
            // injection. If injection throws, the flag stays true and injection is not retried.
            injected = true;
            ((FragmentComponent) generatedComponent()).injectFragment((PlanWeekFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless contextReady is set; otherwise initContext runs first,
        // so the wrapper exists before it is returned.
        if ((super.getContext() != null) || contextReady) {
            initContext();
            return contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, so view models obtained
        // through this fragment can be built from its component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called when the Fragment is attached to its associated Context. This gets called before {@link #onCreate}
     * so we can do all Hilt injection here.
     */
    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is non-null when initContext reads it.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapping the base inflater, so views inflated through
        // it see the fragment's component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On a later attach the existing wrapper's activity must be the new one. A retained
        // fragment reattached to a different activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
