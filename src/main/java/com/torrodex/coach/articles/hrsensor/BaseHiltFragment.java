/*
 * Gives MVP fragments a component manager built at most once and a context wrapped around the base
 * context. Each onAttach overload calls the parent, builds the wrapped context if missing, then
 * calls injectOnce. injectOnce casts the generated component from k4 to FragmentComponent and
 * injects the fragment at most once per instance. getContext and onGetLayoutInflater hand out the
 * wrapped context rather than the raw one.
 */
package com.torrodex.coach.articles.hrsensor;

import com.torrodex.coach.presentation.settings.devices.scanning.ScanningSensorFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base fragment: wraps the context and injects the fragment once it is attached.
 */
public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P>  implements GeneratedComponentManager {

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private ContextWrapper hiltContext;
    /**
     * Set only when hiltContext is created, so when this is true hiltContext is already non-null.
     */
    private boolean contextReady;

    /**
     * Never reset here, so each fragment instance is injected at most once.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the manager is created at most once
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so attaching through both onAttach overloads
            // injects only on the first call.
            injected = true;
            ((FragmentComponent) k4()).injectFragment((ScanningSensorFragment) com.torrodex.coach.articles.w11.d
                    .a(this));
        }
    }

    /**
     * Returns the wrapped context, or null when there is no base context and contextReady is not set.
     */
    @Override
    public Context getContext() {
        // A null base context means the fragment is not attached; if contextReady is true the
        // cached wrapper from an earlier attach is still returned, because ensureHiltContext then
        // does nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return com.torrodex.coach.articles.s11.a.b(this, factory);
    }

    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's own context and cloning means views inflated for this fragment
        // get the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be re-attached to a different activity
        final ContextWrapper wrapper = hiltContext;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureHiltContext();
        injectOnce();
    }

}
