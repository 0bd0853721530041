/*
 * Base MVP fragment that adds Hilt support: it wraps the host context, builds one
 * FragmentComponentManager lazily, and runs field injection once per instance. Both onAttach
 * overloads call ensureContext before injectOnce. injectOnce then asks the generated component for
 * the injector. getContext and onGetLayoutInflater hand out wrapped contexts rather than the raw
 * host context. The Activity overload of onAttach also checks that a later attach targets the same
 * activity that the stored wrapper was built for.
 */
package com.torrodex.coach.articles.programgoals;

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

public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V,P> implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * Built once by getComponentManager; volatile so that the unlocked read in the double-checked
     * pattern sees a fully assigned reference.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after super.getContext() becomes null.
     */
    private boolean contextAvailable;
    /**
     * Never reset, so injection happens at most once per instance, even though onAttach can run
     * more than once and both overloads call injectOnce.
     */
    private boolean injected = false;

    /**
     * Creates the wrapper on the first call only; later calls keep that first wrapper.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            // We have to superceed getContext else we will get into a recursive loop
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer null check skips the lock after the first build, and the
     * inner check stops two threads from each creating a manager.
     */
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the injector runs, so a re-entrant call during injection does
     * nothing; the generated component is cast to FragmentInjector and this fragment to
     * FragmentComponent.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) getGeneratedComponent()).injectFragment((FragmentComponent) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, passing the superclass
        // factory in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is gone and the fix flag did not enable keeping
        // the wrapper; otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureContext();
            return contextWrapper;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a context wrapper built from that inflater, so views inflated
        // for this fragment get the wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails if a wrapper already exists for a different activity; a first attach, with no
        // wrapper yet, always passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );


        ensureContext();
        injectOnce();
    }

}
