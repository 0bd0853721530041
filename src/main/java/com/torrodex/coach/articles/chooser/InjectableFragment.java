package com.torrodex.coach.articles.chooser;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.context.ContextUtils;
import com.torrodex.coach.articles.viewmodel.ViewModelFactories;
import com.torrodex.coach.articles.sportchoice2.SportChoiceFragment;
import com.torrodex.coach.articles.components.ComponentFactory;
import com.torrodex.coach.articles.components.ComponentHolder;
import com.torrodex.coach.articles.components.StateChecks;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Gives the fragment a component-aware context and injects it once, on the first attach.
 */
public abstract class InjectableFragment extends SportChoiceFragment implements ComponentHolder {

    private ContextWrapper contextWrapper;
    private boolean contextAvailable;
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Created once and then reused. Later calls never rebuild it, even if the base context
     * changes.
     */
    private void initContextIfNeeded() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = ContextUtils.isAvailable(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns the wrapper only after the base context has appeared at least once. Before that,
        // callers get null.
        if (super.getContext() != null || contextAvailable) {
            initContextIfNeeded();
            return contextWrapper;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater is tied to the wrapped context, so inflated views resolve
        // dependencies through this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking. The field is volatile, so other threads never see a half-built
     * manager and only one is ever created.
     */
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
     * The flag is set before injecting. If inject throws, later attaches do not retry. The check
     * is not synchronized, so callers must stay on one thread.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((ArticleChooserFragment) ComponentFactory.create(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = contextWrapper;
        // A second attach is allowed only when it is to the same activity that the existing
        // wrapper was built for.
        StateChecks.checkState(
                contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        injectIfNeeded();
    }
}
