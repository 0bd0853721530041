/*
 * Hilt base fragment for DebugSdkInfoFragment: it creates one FragmentComponentManager lazily,
 * wraps the host context around this fragment, and injects members on first attach. Each onAttach
 * overload calls attachContext and then injectIfNeeded, and the contextWrapper null check plus the
 * injected flag turn a repeat into a no-op. getContext and onGetLayoutInflater hand out wrappers
 * built around this fragment. The view model factory comes from DefaultViewModelFactories, which
 * is given the superclass factory.
 */
package com.torrodex.coach.articles.developeroptions;

import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment;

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

public abstract class HiltSupportFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V,P> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Holds the flag read when the wrapper is built; when it is true, getContext keeps returning
     * the wrapper even after super.getContext() becomes null.
     */
    private boolean contextAttached;
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Set before injection starts, so a second onAttach, or an inject call that throws, does not
     * start injection again.
     */
    private boolean injected = false;

    private void attachContext() {
       // The wrapper is built only once and a later attach reuses it, which is why
       // onAttach(Activity) checks that the activity matches.
       if(this.contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
       }
    }

    public final  FragmentComponentManager getComponentManager() {
        if(componentManager == null) {
            synchronized (lock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
       return  componentManager;
    }

    protected  FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if(!this.injected) {
            this.injected = true;
            // The generated component must implement HiltInjector, otherwise this cast throws
            // ClassCastException.
            HiltInjector injector = (HiltInjector) generatedComponent();
            DebugSdkInfoFragment fragment  = (DebugSdkInfoFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        attachContext();
        return contextWrapper;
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
        super.onAttach(context);
        attachContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Preconditions.checkState(contextWrapper == null  || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        attachContext();
        injectIfNeeded();
    }
}
