/*
 * Base MVP fragment that joins a Hilt component. On attach it wraps the host context, lazily
 * builds one component manager and injects the concrete ProgramsHomeFragment at most once through
 * FragmentComponent. getContext and layout inflation then use that wrapper, and view models get a
 * factory from the same component.
 */
package com.torrodex.coach.articles.programlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Set before injection, so a second onAttach through either overload never injects again.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    private boolean contextAvailable;
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This is true only when the fix flag is disabled; then getContext keeps returning the
            // first wrapper even after super.getContext() turns null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    /**
     * The casts throw ClassCastException unless the component is a FragmentComponent and this
     * object is a ProgramsHomeFragment.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentComponent) generatedComponent()).inject(((ProgramsHomeFragment) UnsafeCasts.unsafeCast(this)));
        }
    }
    @Override
    public Context getContext() {
        // Before the first attach, contextAvailable is still false, so an unattached fragment gets
        // null rather than a wrapper around null.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can itself call onAttach(Activity), so both paths may run for a
        // single attach.
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if a wrapper already exists for another activity,
        // because ensureComponentContext would keep that stale wrapper.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
