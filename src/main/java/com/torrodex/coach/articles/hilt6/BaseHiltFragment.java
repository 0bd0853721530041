/*
 * Hilt-backed fragment base that lazily builds a wrapped context and a component manager, then
 * injects its members once when attached. Both onAttach overloads call ensureContextWrapper and
 * then inject, and the injected flag turns the second call into a no-op. getContext, the layout
 * inflater and the view-model factory all route through Hilt helpers, and inject expects the
 * runtime object to be a ManualSessionFragment.
 */
package com.torrodex.coach.articles.hilt6;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w;

import com.torrodex.coach.articles.mvp.NavigationAwareView;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.a;

/** Base fragment that wraps its context and injects itself through Hilt once attached. */
public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter>
        extends NavigationAwareView<V, P>
        implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile a componentManager;
    private final Object lock = new Object();
    /**
     * Never reset, so injection happens at most once per instance, even across both onAttach
     * overloads and re-attachment.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper only once, from the base context current at that moment; contextReady
     * records the FragmentGetContextFix check made at the same time and is not updated later.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = a.b(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a manager.
     */
    public final a getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected a createComponentManager() {
        return new a(this);
    }

    /**
     * With no base context and contextReady false this returns null; otherwise it returns the
     * wrapper, built on first use.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public w.b getDefaultViewModelProviderFactory() {
        w.b creator = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, creator);
    }

    /**
     * The cast of this to ManualSessionFragment throws ClassCastException for any other subclass.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) k4();
            injector.injectFragment((ManualSessionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    private boolean contextReady;
    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle extra) {
        LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(extra);
        return parentLayoutInflater.cloneInContext(a.c(parentLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if an earlier attach left a wrapper whose a.d value is not this activity, because
        // the wrapper is never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || a.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained."
        );
        ensureContextWrapper();
        inject();
    }
}
