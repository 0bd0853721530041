/*
 * Base MVP fragment that hooks into Hilt: it lazily builds a FragmentComponentManager, wraps its
 * Context in a wrapper from FragmentComponentManager, and injects itself on attach. Both onAttach
 * overloads build the wrapper and then call injectComponent, whose flag makes every call after the
 * first return at once. Injection uses the component returned by k4, cast to
 * FragmentComponentHolder. getContext and onGetLayoutInflater both hand out the Hilt-wrapped
 * context instead of the plain one.
 */
package com.torrodex.coach.articles.hilt3;

import com.torrodex.coach.presentation.main.coaching.catalog.programCatalog.ProgramCatalogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class of the MVP fragments injected by Hilt.
 *
 * @param <V> view type which presenter will control
 * @param <P> presenter type
 */
public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked locking in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Recorded when the wrapper is built; getContext uses it to decide whether to return null
     * while no base context exists.
     */
    private boolean contextAttached;
    /**
     * Set before the injection runs, so repeated attach calls inject only once.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        // Built only once; later attaches reuse the first wrapper, and onAttach(Activity) checks
        // that it still belongs to the same activity.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first read avoids the lock once the manager exists, and the
        // second check under the lock stops two threads from each creating one.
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
     * Hook that subclasses can override; getComponentManager calls it at most once per fragment
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectComponent() {
        if (injected) {
            return;
        }
        // The flag is set before the cast and the inject call, so if injection throws, later
        // attaches do not retry it.
        injected = true;
        FragmentComponentHolder subcomponent = (FragmentComponentHolder) k4();
        subcomponent.injectFragment((ProgramCatalogFragment) com.torrodex.coach.articles.w11.d.a(this));
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is available when the wrapper is
        // created.
        super.onAttach(context);
        ensureContextWrapper();
        injectComponent();
    }


    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;

        // Passes on the first attach, when there is no wrapper yet, or when the wrapper still
        // resolves to this activity; a fragment attached again to another activity fails here.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper tied to this fragment, so views inflated through it
        // get that context instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no base context and the recorded flag is false;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @return the generated component used for injection
     */
    @Override
    public final Object k4() {
        // Goes through the lazily created manager, so the first call builds it.
        return getComponentManager().generatedComponent();
    }
}
