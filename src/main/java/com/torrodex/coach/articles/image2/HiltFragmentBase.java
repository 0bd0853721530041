/*
 * Base for an MVP fragment that joins Hilt injection. It wraps the fragment's context, creates one
 * component manager on demand, and injects PictureCropFragment members once. Both onAttach
 * overloads call ensureContext and then inject. inject asks generatedComponent, which goes through
 * the lazily built manager. getContext returns the wrapper rather than the raw context, and the
 * layout inflater and default ViewModel factory are also passed through Hilt helpers.
 */
package com.torrodex.coach.articles.image2;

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

public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V,P> implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    /**
     * Volatile so the unlocked first check in componentManager() sees a fully built manager that
     * another thread published.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;
    private final Object lock = new Object();
    /**
     * Set before the inject call, so a later onAttach never injects a second time.
     */
    private boolean injected = false;

    private void ensureContext() {
        // The wrapper is built only once, and later calls keep the first one.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.a.b(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.a componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists yet.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a createComponentManager() {
        return new dagger.hilt.android.internal.managers.a(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((HiltFragmentComponent) generatedComponent()).inject((PictureCropFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while no base context exists, unless the flag stored by ensureContext is
        // true; in that case the earlier wrapper is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().k4();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.a.c(inflater, this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, what d returns for it must be this same activity; otherwise
        // checkState fails with the message below.
        Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.a.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
