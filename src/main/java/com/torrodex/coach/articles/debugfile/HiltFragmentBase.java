/*
 * Abstract MVP fragment base that wires Hilt injection into DebugFileFragment. On attach it wraps
 * the host context, lazily builds a FragmentComponentManager, casts the generated component to
 * FragmentInjector and injects this fragment. The injected flag makes injection happen at most
 * once per instance. getContext and onGetLayoutInflater return context wrappers tied to this
 * fragment, and ViewModel creation goes through Hilt's default fragment factory. Subclasses must
 * be DebugFileFragment instances, because injectOnce casts this to that type.
 */
package com.torrodex.coach.articles.debugfile;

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

public abstract class HiltFragmentBase<V extends ScreenView, P extends BasePresenter>
    extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
  /**
   * Set before the injector runs, so a later onAttach skips injection even if the first attempt
   * threw.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * False until the first wrapper is built; while false and the base context is null, getContext
   * returns null instead of a wrapper.
   */
  private boolean contextAvailable;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Builds the wrapper only on the first call, so later attaches keep the wrapper around the first
   * host context.
   */
  private void setupContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager( this);
  }

  /**
   * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
   * and the lock ensures concurrent first callers create only one.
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

  protected void injectOnce() {
    if (!injected) {

      injected = true;

      // The generated component must implement FragmentInjector, or this cast throws
      // ClassCastException.
      FragmentInjector injector = (FragmentInjector) generatedComponent();

      injector.injectFragment((DebugFileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach, this returns null instead of wrapping a null base context.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }

    setupContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the superclass factory, so ViewModels can be
    // Hilt-created and otherwise fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    setupContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper context, so views inflated here resolve their context through this
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because the cached wrapper still points at
    // the first activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    setupContextWrapper();
    injectOnce();
  }


}
