/*
 * Base fragment that adds Hilt injection to an MVP fragment. On attach, initContext wraps the host
 * context once, and injectOnce gets the generated component through the lazily built
 * FragmentComponentManager and injects the fragment as an AgreementsFragment. getContext and the
 * layout inflater hand out the wrapped context instead of the raw one, so lookups through them
 * reach the component. The hiltContext and injected fields persist across attaches, so both setup
 * steps do their work only on the first attach.
 */
package com.torrodex.coach.articles.agreement2;

import com.torrodex.coach.presentation.authorization.agreements.AgreementsFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<
        V extends ScreenView,
        P extends BasePresenter>
        extends BaseMvpFragment<V, P>
        implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper hiltContext;

    /**
     * Holds the result of p11.a.a for the base context; getContext checks it when the base context
     * is null.
     */
    private boolean contextAttached;

    /**
     * Volatile so the double-checked lock in getComponentManager hands other threads a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectOnce, and this flag turns the later call into a no-op.
     */
    private boolean injected = false;

    /**
     * Initializes hilt context if does not exist yet.
     */
    private void initContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached =  com.torrodex.coach.articles.p11.a.a(super.getContext());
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
     * Injects the fragment if not injected yet.
     */
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so an inject that throws is not retried on a later attach.
            injected = true;
            FragmentInjector injector = (FragmentInjector) k4();
            // Throws ClassCastException unless the value returned by w11.d.a is an
            // AgreementsFragment.
            injector.inject((AgreementsFragment) com.torrodex.coach.articles.w11.d.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and contextAttached is false; otherwise the
        // wrapper is returned, created on demand.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k4() {
        // Builds the component manager on first use; injectOnce casts this result to
        // FragmentInjector.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Call the super implementation and then wrap and clone the result in order to modify the Context referenced by
        // the LayoutInflater
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // that is, when the fragment is attached to a new host.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initContext();
        injectOnce();
    }
}
