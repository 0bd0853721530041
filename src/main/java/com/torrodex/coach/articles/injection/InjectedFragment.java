/*
 * Adds Hilt injection to an MVP fragment: on attach it wraps the host context, lazily builds a
 * fragment component manager, and injects itself once through that component. getContext and the
 * layout inflater both hand out component-aware wrappers, so lookups reach the same component. The
 * inject step casts this to ExerciseConfigurationFragment, so any injected instance must be one.
 */
package com.torrodex.coach.articles.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.w;

import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base fragment that supports injection via Hilt.
 *
 * @param <V> view type implemented by child
 * @param <P> presenter type
 */
public abstract class InjectedFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

  private ContextWrapper contextWrapper;
  /**
   * Set from the get-context-fix flag; when true, getContext keeps returning the wrapper even
   * after super's context is null.
   */
  private boolean contextAvailable;

  // Generated component related fields
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards inject so that repeated onAttach calls inject only the first time.
   */
  private boolean injected = false;

  @Override
  public final Object getGeneratedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
    // manager exists, while the lock ensures only one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager ({@link dagger.hilt.android.internal.managers.FragmentComponentManager}).
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection does nothing.
      injected = true;
      FragmentInjector injector = ((FragmentInjector) getGeneratedComponent());
      ExerciseConfigurationFragment fragmentComponent = (ExerciseConfigurationFragment) UnsafeCasts.unsafeCast(this);

      injector.injectFragment(fragmentComponent);

    }
  }

  @Override
  public Context getContext() {
    // Returns null when super has no context and the flag has not allowed reuse of the wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  private void ensureContext() {
    // The wrapper is built from the first context seen and reused; later attaches keep it.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public w.b getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt-provided view models can be created for this
    // fragment.
    return  DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach must target the same activity as the existing wrapper; otherwise the state check
    // throws.
    Preconditions.checkState(contextWrapper == null
      || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated here reach this fragment's
    // component.
    return inflater.cloneInContext(
      dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
