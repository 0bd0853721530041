/*
 * Base MVP fragment that lazily builds a Hilt FragmentComponentManager and uses its generated
 * component to inject the fragment once, when it attaches. Either onAttach overload first wraps
 * the host context and then runs inject(). getContext and onGetLayoutInflater then hand out
 * contexts wrapped for this fragment. The wrapper, the flag and the injected marker are fragment
 * state written on attach. The component manager is built at most once under componentLock.
 */
package com.torrodex.coach.articles.favorites2;

import com.torrodex.coach.presentation.main.favorites.FavoritesFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    // Context to return from getContext.
    private ContextWrapper contextWrapper;

    /**
     * Holds the result of p11.a.a for the context seen at first wrap. When it is true, getContext
     * keeps returning the wrapper even after super.getContext() is null.
     */
    private boolean hasContextFlag;
    /**
     * volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject() so a second attach does not inject the fields again.
     */
    private boolean injected = false;

    /**
     * Only the first call builds the wrapper, so it keeps wrapping the context from the first
     * attach until it is replaced.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextFlag = com.torrodex.coach.articles.p11.a.a(super.getContext());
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
     * Inject members if not already injected.
     */

    protected void inject() {
        // The value w11.d.a returns for this fragment is cast to FavoritesFragment, so anything
        // else throws ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) k4()).injectFragment((FavoritesFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public final Object k4() {
        // Exposes the generated component and creates the component manager on first use.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection runs during attach, before onCreate, so injected fields are set before later
        // lifecycle callbacks read them.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around its own context, so views inflated here see
        // a context tied to this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public Context getContext() {
        // With no host context and a false flag, this reports no context, as a plain fragment
        // would.
        if (super.getContext() == null && !hasContextFlag) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The wrapper keeps the first attach's activity, so re-attaching to a different activity
        // is rejected; a first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        inject();
    }
}
