/*
 * Base browser fragment that adds Hilt injection for SimpleWebFragment. On attach it wraps the
 * host context in a component context, lazily builds a component manager, and injects the fragment
 * once through the generated component cast to FragmentInjector. getContext, the layout inflater
 * and the ViewModel factory all go through the Hilt helpers, so child code sees the wrapped
 * context. Injection depends on initContext having run, and initContext depends on
 * super.getContext() being available, which is why both onAttach overrides call super first.
 */
package com.torrodex.coach.articles.web;

import com.torrodex.coach.presentation.common.web.simple.SimpleWebFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w;

import com.torrodex.coach.articles.webpage.BrowserFragment;
import com.torrodex.coach.presentation.common.web.WebPage;

public abstract class HiltBaseFragment<T extends WebPage> extends BrowserFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Created once by initContext from the host context, and null until the fragment first has a
     * context.
     */
    private ContextWrapper componentContext;

    /**
     * volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;
    private final Object componentLock = new Object();
    /**
     * Computed together with componentContext. When it is true, getContext returns the wrapper
     * even if super has no context.
     */
    private boolean hasHiltContext;
    /**
     * Guards inject so that a second onAttach call does not inject again.
     */
    private boolean injected = false;

    private void initContext() {
        if (componentContext == null) {
            // Only the first call wraps. Later attaches reuse the same wrapper, which
            // onAttach(Activity) compares against the new activity.
            componentContext = dagger.hilt.android.internal.managers.a.b(super.getContext(), this);
            hasHiltContext = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        // Avoids locking if componentManager has already been set
        if (componentManager == null) {
            synchronized (componentLock) {
                // Once a thread acquires the lock, check again. Another thread may have
                // instantiated the componentManager before the lock.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a createComponentManager() {
        return new dagger.hilt.android.internal.managers.a(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a re-entrant call during injection does nothing.
            injected = true;
            FragmentInjector injector = (FragmentInjector) k4();
            // The cast relies on the concrete fragment behind w11.d.a(this) being a
            // SimpleWebFragment.
            injector.injectFragment((SimpleWebFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, and without a Hilt context, there is nothing to wrap, so null is returned
        // just as a plain fragment would return it.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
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
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a context derived from the inflater and this fragment, so views inflated
        // here resolve against the fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.a.c(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The check passes on first attach, when no wrapper exists yet. On a re-attach it requires
        // the existing wrapper's activity to be the new one, so a fragment kept across activities
        // stops here.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.a.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initContext();
        inject();
    }
}
