/*
 * Abstract MVP fragment base that wires a CoachingImageFragment into Hilt. On attach it builds a
 * context wrapper tied to its FragmentComponentManager, then casts the generated component to
 * InjectionTarget and has it inject this fragment once. getContext, the layout inflater and the
 * default view-model factory all hand out Hilt-aware versions, so views and view models made
 * through them see the same component. Subclasses must be CoachingImageFragment instances, because
 * injection casts this to that type.
 */
package com.torrodex.coach.articles.coachingimage;

import com.torrodex.coach.presentation.dashboard.tabs.coaching.image.CoachingImageFragment;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    /**
     * Volatile so the unlocked first read in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Lazily creates the Hilt context wrapper.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is made; when true, getContext keeps returning the
            // wrapper even after the host context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Thread-safe double-checked locking for component manager creation.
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

    // Creates the Hilt component manager for this fragment.
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs Hilt field injection exactly once.
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so an inject that throws is not retried on a later attach.
            injected = true;
            ((InjectionTarget) generatedComponent()).inject((CoachingImageFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // contextReady is false until the first wrapper exists, so a fragment that was never
        // attached reports null; while it stays false, a detached fragment also gets null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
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
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a Hilt wrapper so that views it inflates resolve this
        // fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; a fragment
        // reattached to a different activity fails here with an exception.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        injectOnce();
    }
}
