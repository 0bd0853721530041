/*
 * Base MVP fragment that connects itself to a Hilt fragment component. On attach it wraps the host
 * context and injects its fields one time through the FragmentInjector entry point. getContext and
 * onGetLayoutInflater return component-aware wrappers, so lookups and inflated views reach the
 * same component. The component manager is built lazily under a lock and then shared. The
 * injection flag stops repeated onAttach calls from injecting again.
 */
package com.torrodex.coach.articles.fragment13;

import com.torrodex.coach.presentation.authorization.welcome.WelcomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectedFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {

    /**
     * Component-aware wrapper around the base context, built on the first attachContext call and
     * reused after that.
     */
    private ContextWrapper hiltContext;
    /**
     * Comes from the framework flag at wrap time; when true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    private boolean hasParentContext;
    private boolean injectionDone = false;
    private final Object componentLock = new Object();
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully built manager; the
     * second check inside the lock makes sure only one is ever created.
     */
    private volatile FragmentComponentManager componentManager;

    private void attachContext() {
        // Only the first call creates the wrapper, so later attaches keep the original one.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
     * Overridable factory used once by getComponentManager; the default manager is bound to this
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // The flag is set before the injector runs, so a nested call during injection returns at
        // once. The component must implement FragmentInjector and the runtime object must be a
        // WelcomeFragment, or the casts throw.
        if (!injectionDone) {
            injectionDone = true;
            ((FragmentInjector) generatedComponent())
                    .injectFragment((WelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, or when the base context is gone and the flag is false, no context is
        // handed out instead of the wrapper.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        attachContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the framework inflater with a wrapped context so that views inflated from it
        // resolve this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach passes only if the existing wrapper leads back to the same activity; a
        // different activity fails the check.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        attachContext();
        injectOnce();
    }
}
