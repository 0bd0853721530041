/*
 * Abstract MVP fragment base that wires Hilt injection: it wraps its context through
 * FragmentComponentManager, lazily builds the component manager, and injects dependencies when
 * first attached. Both onAttach overloads call initContext before injectIfNeeded, so the wrapper
 * exists before injection, and the injected flag stops a second attach from injecting again.
 * Injection casts this to ManualSessionDetailsFragment, so it only works when the concrete
 * fragment is of that type.
 */
package com.torrodex.coach.articles.duration;

import com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsFragment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P>
    implements GeneratedComponentManager {
  // Wrapper around the fragment's base context, created on first use.
  private ContextWrapper contextWrapper;

  /**
   * Holds the flag check taken when the wrapper was built; when true, getContext keeps returning
   * the wrapper even after the base context is gone.
   */
  private boolean contextValid;

  /**
   * Volatile so the double-checked locking in componentManager sees a fully built manager without
   * taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Only the first call builds the wrapper; later calls keep it even if the base context changed.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextValid = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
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
   * Creates the FragmentComponentManager that holds the component reference. Subclasses can override this
   * to provide custom logic for creating the FragmentComponentManager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects the fragment's dependencies once.
  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so an injection that throws is not retried on the next attach.
      injected = true;
      ((ScreenInjector) generatedComponent()).injectInto((ManualSessionDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Once detached and the flag is false, returns null instead of the stale wrapper.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Returns Hilt's fragment factory, which wraps the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated by this fragment get a
    // Hilt-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a wrapper already exists for a different activity, which happens when the fragment
    // instance is reused after reattaching to another activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
