/*
 * Base for browser fragments that lazily builds a component manager and a wrapped context, then
 * injects its members once when attached. Each onAttach overload builds the wrapper and calls
 * injectOnce, which casts the component returned by k4 to FragmentInjector and injects the
 * fragment. getContext and the layout inflater both go through the wrapper.
 */
package com.torrodex.coach.articles.injection2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w;

import com.torrodex.coach.articles.webpage.BrowserFragment;
import com.torrodex.coach.presentation.common.web.WebPage;

import dagger.hilt.android.internal.managers.a;

public abstract class InjectableFragment<T extends WebPage>
        extends BrowserFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {

    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean wrapperInjected;
    /**
     * Volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile a componentManager;
    /**
     * Guards injectOnce, since both onAttach overloads can run and only the first of them should
     * inject.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        // The wrapper is built only once; later calls keep the first wrapper even if the fragment
        // is attached again.
        if (contextWrapper == null) {
            contextWrapper = a.b(super.getContext(), this);
            wrapperInjected = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final a getComponentManager() {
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
     * Creates the component manager. This method can be overridden to change the creation behavior.
     */
    protected a createComponentManager() {
        return new a(this);
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            final FragmentInjector injector = (FragmentInjector) k4();
            // Throws ClassCastException if the component is not a FragmentInjector or if the value
            // from w11.d.a is not an InformationFragment.
            injector.inject((InformationFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach unless wrapperInjected was set. Otherwise it builds the
        // wrapper on demand and returns it in place of the raw context.
        if (super.getContext() == null && !wrapperInjected) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public w.b getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext returns a new inflater, so the parent's inflater is left unchanged.
        return inflater.cloneInContext(a.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // checkState throws IllegalStateException when a wrapper already exists and a.d of that
        // wrapper is not this activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || a.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContextWrapper();
        injectOnce();
    }
}
