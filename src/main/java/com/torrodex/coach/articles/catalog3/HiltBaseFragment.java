/*
 * Base for MVP fragments that owns a lazily built Hilt fragment component and injects the fragment
 * once it attaches. On attach, the base context is wrapped through FragmentComponentManager, and
 * the component is cast to CatalogSnapshotsFragmentInjector to inject this fragment as a
 * CatalogSnapshotsFragment. getContext and the layout inflater then expose that wrapper rather
 * than the raw host context. The default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package com.torrodex.coach.articles.catalog3;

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

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

    /**
     * Both onAttach overloads call injectOnce, so this flag turns any second call into a no-op.
     */
    private boolean injectionDone = false;

    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureContextWrapper() {
        // The wrapper is built once and kept. When the flag check returns true, contextInjected
        // lets getContext keep returning the wrapper even after super.getContext() becomes null.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates a new component manager. Subclasses that override this method should take care
     * to handle {@link GeneratedComponentManager#generatedComponent()} appropriately.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check inside the lock makes createComponentManager run at most once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((CatalogSnapshotsFragmentInjector) generatedComponent())
                    .injectFragment((CatalogSnapshotsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only if it is to the same activity that the existing wrapper was
        // built on. Re-attaching to another activity fails here instead of reusing a component
        // bound to the old one.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained."
                      );
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Returns the wrapped {@link Context}, or null if the fragment has no base context
     * and {@code contextInjected} is false.
     */
    @Override
    public Context getContext() {
        // When detached (base context null) with contextInjected false, this returns null.
        // Otherwise it returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt wrapper, so views inflated by this fragment see the
        // component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework factory is passed in as the fallback for ViewModels that Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
