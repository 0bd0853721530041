/*
 * Abstract MVP fragment base that connects an AdviceListFragment to a Hilt-generated component.
 * The component manager is built lazily, once. Both onAttach overloads wrap the host context and
 * then call inject. inject casts the generated component to FragmentInjector and passes it this
 * fragment cast to AdviceListFragment, so injection only works when this is an AdviceListFragment.
 * getContext and onGetLayoutInflater hand out Hilt context wrappers, and ViewModel factories go
 * through Hilt's default factories.
 */
package com.torrodex.coach.articles.advicelist;

import com.torrodex.coach.presentation.main.articles.advice.list.AdviceListFragment;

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

public abstract  class HiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager that another
     * thread has fully published.
     */
    private volatile FragmentComponentManager componentManager;

    // A lock to ensure only a single ComponentManager is created.
    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to a single run even though both onAttach overloads call inject.
     */
    private boolean injected = false;

    /**
     * Created once by initializeContext from the base context, then returned by getContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * True when Hilt's get-context fix is disabled for this context; getContext then keeps
     * returning the old wrapper after the base context is gone, instead of null.
     */
    private boolean contextInitialized;

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two racing threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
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
     * Called only from componentManager while it holds componentManagerLock, so it runs at most
     * once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * injected is set before the cast and call, so a second onAttach does nothing. The generated
     * component must implement FragmentInjector, or the cast fails.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            AdviceListFragment adviceListFragment = (AdviceListFragment) UnsafeCasts.unsafeCast(this);

            fragmentInjector.injectFragment(adviceListFragment);
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, only go on when the context flag was set
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    /**
     * Gives the superclass factory to DefaultViewModelFactories and returns the factory Hilt
     * builds for this fragment.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The first call here creates the component manager through componentManager.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs only while no wrapper exists, so the wrapper and the flag are fixed on first attach and
     * reused after that.
     */
    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Wraps the context before injecting; the injected flag keeps injection to one run even when
     * both onAttach overloads fire.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    /**
     * Clones the inflater into a Hilt context wrapper, so views this fragment inflates get that
     * wrapper as their context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The state check fails when a wrapper already exists for a different activity, meaning the
     * fragment was attached again somewhere else; a first attach (null wrapper) always passes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        inject();
    }

}
