package com.torrodex.coach.articles.weight4;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Raw types are suppressed because P is bound to the raw BasePresenter type.
 */
@SuppressWarnings("rawtypes")
public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter>
        extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    /**
     * Volatile is needed for the double-checked lock in getComponentManager, so another thread
     * never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * This flag is not synchronized, so injection is expected on the main thread during attach.
     */
    private boolean injected = false;

    // Wraps the host context once, the first time it is needed.
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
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
     * Creates the component manager. This method can be overridden by subclasses to return a
     * different component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Inject the Fragment if it hasn't already been injected. It is safe to call this method
     * in each `onAttach` method of the injectable Fragment class hierarchy as the first call
     * will inject and set the `injected` boolean to true and subsequent calls will exit early.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject runs, so if inject throws, there is no second attempt.
            injected = true;
            ((FragmentComponent) generatedComponent())
                    .inject((WeightFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host context and with no parent context, this returns null instead of wrapping
        // null. hasParentContext is fixed when the wrapper is first made, so this check still
        // applies after detach.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over the wrapped context, so views inflated from it reach the
        // fragment's component instead of the activity's.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the same activity. On the first attach the wrapper is
        // still null, so this always passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
