/*
 * Base MVP fragment that ties itself to a Hilt fragment component. On attach it wraps its context,
 * then injects itself once through a component that a FragmentComponentManager builds lazily.
 * getContext and the layout inflater hand out wrapped contexts, and the ViewModel factory is
 * routed through Hilt's default factories. The injected flag and the single stored context wrapper
 * mean injection and wrapping happen at most once per instance.
 */
package com.torrodex.coach.articles.hilt2;

import com.torrodex.coach.presentation.main.report.sumup.SumUpFragment;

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

public abstract class HiltFragment <V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V,P> implements GeneratedComponentManager {
    /**
     * Guards creation of componentManager; volatile on that field lets the unlocked first read see
     * a fully built manager.
     */
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag; when false, getContext returns null until the
     * fragment has a base context.
     */
    private boolean injectionEnabled;
    private boolean injected = false;

    private void initializeContext() {
        // Only the first call without a wrapper builds one, so the wrapper stays tied to the first
        // context the fragment received.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Lazily creates the component manager once (double-checked locking).
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }


    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    protected void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so a second onAttach or a re-entrant call does not inject
            // twice.
            this.injected = true;
            ((ComponentInjector) generatedComponent()).inject((SumUpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.injectionEnabled) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context wrapped by the component manager, so views inflated
        // here see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Rejects a later attach to a different activity: a stored wrapper must resolve to this
        // same activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }


}
