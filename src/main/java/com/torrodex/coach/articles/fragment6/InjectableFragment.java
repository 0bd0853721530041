/*
 * Base MVP fragment that links itself to Hilt's generated fragment component. It wraps its context
 * with the component manager's wrapper on first attach and returns that wrapper from getContext.
 * Layout inflaters and view model factories go through Hilt as well. Either onAttach overload
 * triggers a single injection into the fragment, cast to HomeFragment, via FragmentInjector.
 */
package com.torrodex.coach.articles.fragment6;

import com.torrodex.coach.presentation.main.home.HomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import com.torrodex.coach.articles.lifecycle.ContextRetention;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
	// Wrapped context handed out by getContext().
	private ContextWrapper baseContext;
	// Created lazily under lock.
	private volatile FragmentComponentManager componentManager;

	// Makes sure injection runs only once, whichever onAttach overload comes first.
	private boolean injected = false;

	/**
	 * Builds the wrapper only once. contextReady is read at that moment and not changed
	 * afterwards.
	 */
	private void ensureContext() {
		if (baseContext == null) {
			baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = ContextRetention.isRetained(super.getContext());
		}
	}

	// When set, getContext() keeps returning the wrapper even after the base context is gone.
	private boolean contextReady;

	@Override
	public Context getContext() {
		// Returns null only when there is no base context and contextReady is false; otherwise it
		// returns the wrapper, creating it if needed.
		if (super.getContext() == null && !contextReady) {
			return null;
		} else {
			ensureContext();
			return baseContext;
		}
	}

	private final Object lock = new Object();

	/**
	 * Double-checked locking: the volatile field lets the unlocked read skip the lock once the
	 * manager exists, and the second check stops two threads from each creating one.
	 */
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

	/**
	 * Creates a new component manager ({@link FragmentComponentManager}).
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	/**
	 * injected is set before inject runs, so a second onAttach does not inject again.
	 */
	protected void injectIfNeeded() {
		if (!injected) {
			injected = true;
			((FragmentInjector) generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so view models can be created through Hilt.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureContext();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Clones the inflater with the component wrapper, so inflated views get the fragment's
		// wrapped context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If a wrapper already exists, its activity must be the one being attached; otherwise
		// checkState fails with the message below.
		Preconditions.checkState(baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
				  "onAttach called multiple times with different Context! Hilt Fragments"
				  + " should not be retained.");
		ensureContext();
		injectIfNeeded();
	}
}
