/*
 * Base fragment that adds Hilt injection to DualValueFragment subclasses. On either onAttach
 * overload it wraps the base context in a Hilt context wrapper and then, at most once per
 * instance, casts the generated component from the lazily built FragmentComponentManager to
 * FragmentInjector to inject this fragment as a PersonalizedSessionRecoveryFragment. getContext
 * and onGetLayoutInflater hand out the wrapped context, and the default ViewModel factory is
 * routed through com.torrodex.coach.articles.s11.a.b. The component manager is created at most
 * once, under a lock.
 */
package com.torrodex.coach.articles.hilt;

import com.torrodex.coach.presentation.main.coaching.personalized.editor.recovery.PersonalizedSessionRecoveryFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.dualvalue.DualValueFragment;
import com.torrodex.coach.articles.dualvalue.DualValuePresenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltInjectedFragment<V, P extends DualValuePresenter<V, P>>
        extends DualValueFragment<V, P>
        implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Null until initHiltContext first runs; nothing in this class resets it afterwards.
     */
    private ContextWrapper contextWrapper = null;

    /**
     * Set together with the wrapper from com.torrodex.coach.articles.p11.a.a, and when true
     * getContext returns the wrapper even while the base context is null.
     */
    private boolean contextRequiresInjection = false;

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards injectFragment so that injection happens at most once, even though both onAttach
     * overloads call it.
     */
    private boolean injectionDone = false;

    // Creates the Hilt context wrapper on first use.
    private void initHiltContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);

            contextRequiresInjection = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned unless the flag is set,
        // instead of building a wrapper around a null context.
        if (super.getContext() == null && !contextRequiresInjection) {
            return null;
        }

        initHiltContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /*
     * Override this to supply a different component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initHiltContext();

        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater injectedInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a Hilt wrapper of itself, so views inflated with it get the
        // wrapped context rather than the plain one.
        return injectedInflater.cloneInContext(FragmentComponentManager.createContextWrapper(injectedInflater, this));
    }

    protected void injectFragment() {
        if (!injectionDone) {
            // The flag is set before injecting, so a later call skips injection even if this one
            // throws.
            injectionDone = true;
            ((FragmentInjector) k4())
                    .injectPersonalizedSessionRecoveryFragment(
                            (PersonalizedSessionRecoveryFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If the context wrapper already belongs to a different Activity, the Fragment is being
        // reused after being retained, so this fails.
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is this same activity;
        // otherwise checkState fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");

        initHiltContext();

        injectFragment();
    }
}
