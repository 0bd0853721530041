/*
 * Abstract MVP fragment that ties Hilt field injection to attachment. Both onAttach overloads
 * build a context wrapper around the host context, only once, and then inject only once through
 * the generated CatalogComponent. The injection treats this fragment as a ProgramSettingsFragment,
 * so the concrete subclass must be one. The component manager behind generatedComponent is created
 * lazily under a lock, and getContext and the layout inflater both hand out contexts wrapped for
 * this fragment.
 */
package com.torrodex.coach.articles.plan;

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
import com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltCatalogFragment<V extends ScreenView,
    P extends BasePresenter> extends BaseMvpFragment<V, P>
    implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  /**
   * Volatile so that a manager published by one thread is seen in full by the unlocked check in
   * getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * One-way flag: once true, it is never cleared for the life of this object.
   */
  private boolean injected = false;

  // Creates the context wrapper once, on first use.
  private void injectContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stays false until the wrapper is built, so getContext answers null before the first
      // attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads that both passed the first check from
        // each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Injects this fragment's members only the first time it is attached.
  protected void injectOnce() {
    if (!injected) {
      // Set before inject, so an injection that throws is not repeated on a later attach.
      injected = true;
      ((CatalogComponent) generatedComponent()).inject((ProgramSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // If the fix is disabled the wrapper already exists, so it is returned even after the host
    // context has gone.
    injectContextIfNeeded();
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
    injectContextIfNeeded();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Layout inflation uses a clone of the inherited inflater whose context is wrapped for this
    // fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reuse of Fragments is not allowed.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // Reached only after the check passes, so reattaching to another activity throws instead of
    // keeping the old wrapper.
    injectContextIfNeeded();
    injectOnce();
  }
}
