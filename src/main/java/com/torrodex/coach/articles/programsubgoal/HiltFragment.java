package com.torrodex.coach.articles.programsubgoal;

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

/**
 * Builds its fragment component lazily and injects itself once on attach; getContext and the
 * layout inflater hand out the component's wrapped context.
 */
public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private boolean hiltEnabled;
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Creates {@link #componentContext} on first use.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            // Built once and reused across later attaches, which is why onAttach(Activity) checks
            // that the activity still matches.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hiltEnabled stays false until this first runs, so getContext returns null before the
            // fragment is attached.
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager to manage the fragment component.
     */
    public final FragmentComponentManager getComponentManager() {
        // A volatile read plus a second check under the lock keep createComponentManager to one
        // call when threads race.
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
     * Creates a {@link FragmentComponentManager} instance to be used by the fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment.
     */
    protected void injectOnce() {
        // Both onAttach overloads call this. Setting the flag before injecting keeps it to a
        // single injection.
        if (!injected)
        {
            injected = true;
            // Throws ClassCastException unless the generated component implements
            // FragmentComponent.
            FragmentComponent fragmentComponent = ((FragmentComponent) generatedComponent());
            fragmentComponent.injectFragment((SubgoalsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once a wrapper exists and Hilt is enabled, it is still returned after the base context
        // goes away.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        // Make sure the component context is created when returning it.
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

    /**
     * Creates the component context and injects the fragment when it is attached.
     *
     * @param context The context the fragment is attached to.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    /**
     * Returns the parent's LayoutInflater cloned in the fragment's component context.
     *
     * @param savedInstanceState The previous saved instance state for the fragment's view.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get the fragment's wrapper context, not the bare
        // parent one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
        ensureComponentContext();
        injectOnce();
    }
}
