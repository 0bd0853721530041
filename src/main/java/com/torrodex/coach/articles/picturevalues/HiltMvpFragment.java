/*
 * Adds dependency injection wiring to an MVP fragment base for PictureValuesFragment. On attach it
 * wraps the context once and injects the fragment through the generated component. That component
 * comes from a lazily created, lock-guarded component manager. getContext and onGetLayoutInflater
 * return wrapped values instead of the plain host ones, and onAttach(Activity) checks a stored
 * context against the new activity.
 */
package com.torrodex.coach.articles.picturevalues;

import com.torrodex.coach.presentation.overlay.values.PictureValuesFragment;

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

public abstract class HiltMvpFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Assigned once under componentLock and read without it; volatile publishes the finished
     * manager to threads doing the unlocked null check.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;

    private final Object componentLock = new Object();

    // Wrapped context returned from getContext(), created on first attach.
    private ContextWrapper baseContext;

    /**
     * Holds true only if FragmentGetContextFix says the fix is disabled; in that case getContext
     * returns baseContext even once super.getContext() is null.
     */
    private boolean contextReady;

    private void initContext() {
        // Only the first call wraps the context; every later call, including a second attach,
        // keeps the existing baseContext and contextReady.
        if (baseContext == null) {
            baseContext = dagger.hilt.android.internal.managers.a.b(super.getContext(), /* fragment */ this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecking under the lock keeps two threads that both saw null from each
                // building a manager.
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
        // The flag is set before the injection call, so both onAttach overloads share one
        // injection, and a throwing injection is not attempted again.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((PictureValuesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach this returns null; after it, a true contextReady keeps returning
        // the stored context for a detached fragment.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return baseContext;
    }

    @Override
    public w.b getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default, so ViewModels requested from this
        // fragment are created through it.
        return DefaultViewModelFactories.getFragmentFactory(
                /* owner */ this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Delegates each time; only the manager itself is cached, by getComponentManager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped first, then the fragment is injected.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the helper-supplied context, so views inflated by this fragment get it
        // instead of the superclass inflater's context.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.a.c(inflater, /* fragment */ this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapped context must belong to the activity being attached.
        ContextWrapper fragmentContext = baseContext;
        // Passes when baseContext is still null, as on a first attach; a mismatch throws
        // IllegalStateException with this message.
        Preconditions.checkState(
                fragmentContext == null || dagger.hilt.android.internal.managers.a.d(fragmentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initContext();
        inject();
    }
}
