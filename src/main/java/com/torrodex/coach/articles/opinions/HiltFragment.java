/*
 * Adds Hilt support to an MVP fragment: it lazily builds a FragmentComponentManager, wraps the
 * fragment's context and injects members once when the fragment attaches. Injection casts the
 * generated component to FragmentInjector and the fragment to OpinionsFragment, so a subclass of
 * any other type fails with ClassCastException. getContext and onGetLayoutInflater hand out
 * Hilt-wrapped contexts built from the framework ones.
 */
package com.torrodex.coach.articles.opinions;

import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment;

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

public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    // Holds whether or not the fragment originally has a hilt context.
    private boolean hasHiltContext;
    private final Object componentLock = new Object();
    /**
     * Volatile, so the double-checked lock in getComponentManager passes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the flag reports the fix as disabled, getContext keeps returning this wrapper
            // even after the framework context has become null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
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
     * Called at most once, while componentLock is held; subclasses may override it to supply their
     * own manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects this fragment's members through the generated component, only once.
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so later calls, such as one from the other
            // onAttach overload, skip injection.
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject(((OpinionsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the framework context is null and hasHiltContext is false, so
        // this returns null rather than building a wrapper around nothing.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call comes first so that super.getContext() is already set when
        // initContext builds the wrapper.
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching again
        // to a different one throws IllegalStateException.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        injectIfNeeded();
    }
}
