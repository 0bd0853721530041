/*
 * Base fragment that lazily builds a component manager and a wrapped context, then injects itself
 * once on attach. Both onAttach overloads call ensureContext and then injectOnce. injectOnce gets
 * the generated component through k4 and getComponentManager, and passes this fragment to
 * ArticleComponent.inject. The same wrapper is returned by getContext.
 */
package com.torrodex.coach.articles.catalogroot;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.NavigationAwareView;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseArticleFragment<V extends ScreenView, P extends BasePresenter>
        extends NavigationAwareView<V, P>
        implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper componentContext;
    private boolean contextChecked;
    /**
     * Volatile so the double-checked read in getComponentManager never sees a half-built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is built only on the first call and kept afterwards.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = com.torrodex.coach.articles.p11.a.a(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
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

    @Override
    public Context getContext() {
        // Before attach the base context is null, so this returns null unless an earlier
        // ensureContext set contextChecked to true.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so injection runs at most once per instance even
            // though both onAttach overloads call this. The cast requires the component to
            // implement ArticleComponent.
            injected = true;
            ((ArticleComponent) k4())
                    .inject((CoachingCatalogFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public final Object k4() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
        // The clone leaves the parent inflater unchanged, while views inflated here get the
        // fragment's component wrapper as their context.
        return layoutInflaterClone.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterClone, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // The first attach passes because the wrapper is still null; re-attaching to a different
        // activity fails here.
        dagger.hilt.internal.Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
