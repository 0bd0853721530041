/*
 * A base MVP fragment that joins a Hilt fragment component. On attach it wraps the host context in
 * a component-aware wrapper, then injects its members once through the generated component. The
 * component manager is built lazily, at most once, under a double-checked lock. getContext and the
 * layout inflater hand out the wrapped context, so lookups through them reach the component.
 * Attaching again to a different activity fails a state check.
 */
package com.torrodex.coach.articles.hiltfragment;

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

public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;
    private boolean contextAvailable;
    /**
     * Volatile, so the double-checked read in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    private void ensureComponentContext() {
        // The wrapper is built only on the first call and reused on later attaches, which is why
        // onAttach(Activity) checks that the activity matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when the get-context fix is disabled; getContext then keeps returning the
            // wrapper after super.getContext() becomes null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads call this, and the flag is set before injecting, so members are
     * injected only once per fragment instance.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // Inject the members of this fragment only on the first attach
            ((FragmentInjector) generatedComponent()).injectFragment((InjectedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, super.getContext() is null, and null is returned unless the flag captured
        // on creating the wrapper is set.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so ViewModels can be created with the
        // component's bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapped copy of its own context, so inflated views see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This passes on the first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the same one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
