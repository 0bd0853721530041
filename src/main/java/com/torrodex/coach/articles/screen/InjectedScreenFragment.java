package com.torrodex.coach.articles.screen;

import com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog.SessionCatalogFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * MVP fragment that wraps its context for Hilt and injects itself when attached.
 */
public abstract class InjectedScreenFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P>
        implements GeneratedComponentManager {

    /**
     * Lazily created component manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager. The volatile field lets the unlocked
     * fast path see a fully built manager.
     */
    private final Object lock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    private boolean hasBaseContext;

    /**
     * The body runs once. Later calls keep the first wrapper and the hasBaseContext value read at
     * that time.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two threads from building two managers.
        if (componentManager == null) {
            synchronized (lock) {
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
     * This method is used to inject the fragment if needed.
     */
    protected void injectIfNeeded() {
        // The flag is set before injecting, so if the injection fails it is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((ScreenInjector) generatedComponent()).inject((SessionCatalogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Returns the wrapped context, or null when there is no base context.
     */
    @Override
    public Context getContext() {
        // Returns null only while detached and before a Hilt base context has been seen; otherwise
        // the wrapper is built lazily.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }

        initContextWrapper();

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

    /**
     * Stores the Fragment's {@link Context} and injects the Fragment if it hasn't been
     * injected yet.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both steps run only once, so when both onAttach overloads fire, the fragment is still
        // injected a single time.
        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Stores the Fragment's {@link Context} in a {@link ContextWrapper} and injects the Fragment if it hasn't
     * been injected yet.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper so the check sees a wrapper from an earlier attach, not
        // one just built.
        ContextWrapper wrapper = contextWrapper;

        // The first attach passes, and so does reattaching to the same activity; a different
        // activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initContextWrapper();
        injectIfNeeded();
    }

    /**
     * Returns a layout inflater bound to the component context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that wraps this fragment, not only the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
