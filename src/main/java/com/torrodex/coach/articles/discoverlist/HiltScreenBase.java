/*
 * Adds dependency injection wiring to an MVP fragment base. On attach it builds a wrapped context
 * once and injects the concrete DiscoverFragment through the generated component. That component
 * comes from a component manager created lazily under a lock. getContext and onGetLayoutInflater
 * hand out wrapped values in place of the plain host ones, and onAttach(Activity) checks any
 * stored context against the activity.
 */
package com.torrodex.coach.articles.discoverlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltScreenBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Written once under componentLock and read without it; volatile lets other threads see the
     * fully built manager after the unlocked null check.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;

    private final Object componentLock = new Object();

    // Wrapped context returned from getContext(), created on first attach.
    private ContextWrapper baseContext;

    /**
     * True only when FragmentGetContextFix reports the fix disabled; then getContext keeps
     * returning baseContext even after super.getContext() becomes null.
     */
    private boolean contextReady;

    private void initContext() {
        // Wrapping happens only on the first call; later calls, including a repeated attach, reuse
        // the same baseContext and contextReady.
        if (baseContext == null) {
            baseContext = dagger.hilt.android.internal.managers.a.b(super.getContext(), /* fragment */ this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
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

    private boolean injected = false;

    /**
     * Injects the individual fragment
     */
    protected void inject() {
        // The flag is set before injecting, so the two onAttach overloads together inject once,
        // and a failed injection is not retried.
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).injectScreen((DiscoverFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach both conditions hold and null is returned; once contextReady is
        // true, a detached fragment still gets the stored context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public w.b getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory with Hilt's fragment factory for ViewModels
        // requested from this fragment.
        return DefaultViewModelFactories.getFragmentFactory(/* owner */ this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // No caching here; each call goes through getComponentManager, which creates the manager
        // only once.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // initContext runs before inject, so baseContext exists before the generated component is
        // used.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated through the returned clone use the helper-supplied context rather than
        // the one the superclass inflater held.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.a.c(inflater, /* fragment */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapped context must belong to the activity being attached.
        ContextWrapper fragmentContext = baseContext;
        // A null baseContext, as on a first attach, passes; otherwise a mismatch throws
        // IllegalStateException with this message.
        Preconditions.checkState(
                fragmentContext == null || dagger.hilt.android.internal.managers.a.d(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt " + "Fragments "
                        + "should not be retained.");

        initContext();
        inject();
    }
}
