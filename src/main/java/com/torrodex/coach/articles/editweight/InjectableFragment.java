/*
 * Base fragment that hooks an MVP fragment into Dagger Hilt. It wraps the host context in a
 * component-scoped ContextWrapper and lazily builds one FragmentComponentManager per instance. On
 * attach it asks the generated component to inject the fragment as an EditWeightFragment. Both
 * attach callbacks call ensureComponentContext before injectIfNeeded, so getContext already
 * returns the wrapper when injection runs. The injected flag keeps injection to once even when
 * both onAttach overloads run for the same attach.
 */
package com.torrodex.coach.articles.editweight;

import com.torrodex.coach.presentation.main.report.followup.weight.edit.EditWeightFragment;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
	private ContextWrapper componentContext;
	private boolean hasComponentContext;
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	/**
	 * Builds the wrapper only on the first call, from the base fragment's context.
	 * hasComponentContext takes the flag read from that same context, and getContext uses it later
	 * to decide whether to keep returning the wrapper once the base context is gone.
	 */
	private void ensureComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Double-checked locking: the volatile read lets the common path skip the lock, and the second
	 * null check under the lock stops two threads from each creating a manager.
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
	 * The flag is set before injecting, so a second attach callback does not inject again. The
	 * component result is cast to EditWeightFragment, so concrete subclasses must be that type.
	 */
	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((PresenterInjectable) generatedComponent()).inject((EditWeightFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public Context getContext() {
		// After detach the base context is null; the wrapper is still returned only when
		// hasComponentContext was set, otherwise null is returned.
		if (super.getContext() == null && !hasComponentContext) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
		// Views inflated through this inflater get a context tied to this fragment's component.
		return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = componentContext;
		// Fails when a wrapper from an earlier attach belongs to a different activity, because the
		// component and the injected members were built for that first attach.
		Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		injectIfNeeded();
	}
}
