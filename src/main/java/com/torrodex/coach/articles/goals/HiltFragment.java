/*
 * Base MVP fragment with Hilt injection. It creates a FragmentComponentManager lazily, wraps the
 * fragment's context and layout inflater through it, and injects the fragment once when it is
 * attached. On attach, ensureContext builds the context wrapper, and injectOnce casts the
 * generated component to FragmentInjector and injects the fragment as a UserGoalsFragment.
 * getContext returns the wrapper, and the Activity overload of onAttach rejects a wrapper tied to
 * a different activity.
 */
package com.torrodex.coach.articles.goals;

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

public abstract class HiltFragment<V extends ScreenView,P extends BasePresenter> extends BaseMvpFragment<V, P> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Built once by ensureContext from the base context. Once it is set, onAttach(Activity)
     * compares its activity with the new one.
     */
    private ContextWrapper hiltContext;
    /**
     * Holds what p11.a.a returned for the base context. It is set only together with hiltContext,
     * and getContext reads it when the base context is null.
     */
    private boolean contextInjected;

    /**
     * Volatile so that the unlocked first check in getComponentManager never sees a manager that
     * is only partly built.
     */
    private volatile FragmentComponentManager componentManager;
    // Lock used to protect the creation of the component manager.
    private final Object componentLock = new Object();
    // Flag that ensures that the injection runs only once.
    private boolean injected = false;

    /**
     * Does nothing once a wrapper exists, so later calls keep the first wrapper even if the base
     * context changes.
     */
    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), HiltFragment.this);
            contextInjected = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock after creation, and the inner check
     * stops two threads that both saw null from each creating a manager.
     */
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
     * Factory hook that subclasses can override; getComponentManager calls it at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The generated component must implement FragmentInjector, and w11.d.a must return a
     * UserGoalsFragment; otherwise a cast fails with ClassCastException.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) k4()).inject(
                    (UserGoalsFragment) com.torrodex.coach.articles.w11.d.a(HiltFragment.this));
        }
    }

    @Override
    public Context getContext() {

        // Returns null only when the base context is null and contextInjected is false. Because
        // contextInjected is set only alongside hiltContext, a true value means the existing
        // wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        ensureContext();
        return hiltContext;

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass's default factory to s11.a.b and returns what it
        // gives back.
        return com.torrodex.coach.articles.s11.a.b(
                HiltFragment.this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Creates the component manager on first use, then returns its generated component.
     */
    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    /**
     * In Android, super.onAttach(Context) calls onAttach(Activity) when the host is an activity,
     * which already builds the wrapper and injects. The two calls below then find hiltContext and
     * injected set, so they do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Clones the superclass inflater into a context wrapper from FragmentComponentManager, so
        // views inflated with it get that wrapper as their context.
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                        superInflater,
                        this
                )
        );
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the wrapper's activity is the same instance.
        // Attaching to a different activity after a wrapper exists fails with this message.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null ||
                        FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureContext();
        injectOnce();
    }

}
