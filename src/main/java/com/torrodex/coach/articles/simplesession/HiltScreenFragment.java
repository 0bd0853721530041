/*
 * Base for MVP screen fragments that ties Hilt injection to attachment. On either onAttach
 * overload it wraps the host context once and then runs inject(). inject() casts the component
 * from the double-checked componentManager() to ScreenComponent and injects the
 * SimpleSessionFragment. getContext and onGetLayoutInflater return wrapped contexts, so context
 * lookups and inflated views reach the fragment's component.
 */
package com.torrodex.coach.articles.simplesession;

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment;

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

abstract public class HiltScreenFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily initialized component manager
    private final Object componentLock = new Object();
    /**
     * Volatile is what makes the double-checked locking in componentManager() correct: readers
     * outside the lock see the manager only once it is fully constructed.
     */
    private volatile FragmentComponentManager componentManager;

    // Lazily initialized component-specific values
    private ContextWrapper hiltContext;
    /**
     * Set from a check on the raw context when hiltContext is created; it lets getContext keep
     * returning the wrapper after super.getContext() becomes null.
     */
    private boolean contextAvailable;
    /**
     * One-shot guard: injection happens on the first onAttach call, and later calls skip it.
     */
    private  boolean injected = false;

    private void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is flipped before the component call, so a second attach cannot inject
            // again.
            injected = true;
            ((ScreenComponent) k4()).inject((SimpleSessionFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while no base context exists and none was recorded as available.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k4() {
        return componentManager().k4();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        // The check below fails if an existing hiltContext belongs to another activity, because
        // ensureHiltContext never rebuilds it.
        super.onAttach(activity);
        // Inject AFTER creating the hiltContext
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null
                || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureHiltContext();
        inject();
    }
}
