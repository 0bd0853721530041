/*
 * Fragment base class that wires Hilt injection into the fragment lifecycle. Either onAttach
 * overload builds the context wrapper, then calls inject, which asks getComponentManager for the
 * generated component, casts it to LanguageInjector and injects this fragment as a
 * UserLanguageFragment. The component manager is created lazily under double-checked locking.
 * getContext and the layout inflater both hand out the Hilt context wrapper instead of the raw
 * context.
 */
package com.torrodex.coach.articles.userlanguage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.TracedFragment;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.presentation.settings.user.language.UserLanguageFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseInjectFragment extends TracedFragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the fragment loses its base
     * context.
     */
    private boolean contextRetained;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Injection runs at most once, although both onAttach overloads can fire for the same attach.
     */
    private boolean injected = false;
    
    /**
     * Built at most once; the wrapper is kept after detach, and contextRetained decides whether it
     * is still returned.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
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
    
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing. Any subclass
            // that is not a UserLanguageFragment fails the cast.
            injected = true;
            ((LanguageInjector) generatedComponent()).inject(
                    (UserLanguageFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public Context getContext() {
        // A detached fragment returns null unless contextRetained is set.
        if (super.getContext() == null && !contextRetained) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be built for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
    
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper, so views inflated here receive the Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A fragment reattached to a different activity fails this check, because the wrapper and
        // component are bound to the first one.
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be " +
                        "retained.");
        ensureContextWrapper();
        inject();
    }
}
