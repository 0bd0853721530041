/*
 * Adds Hilt dependency injection to an MVP fragment base. A lazily built FragmentComponentManager
 * supplies the component, which the fragment casts to FragmentInjector to fill the fields of
 * SessionPictureReviewFragment. Both onAttach overloads build a context wrapper around the host
 * context and then inject, and a flag makes injection happen only once. getContext and the layout
 * inflater hand out wrapped contexts tied to this fragment. The default ViewModel factory is
 * routed through DefaultViewModelFactories.
 */
package com.torrodex.coach.articles.activityreview;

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

public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {

  /**
   * Written once under componentLock and read without it. Volatile makes the double-checked read
   * in getComponentManager see a fully built manager rather than a half-published one.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;
  private boolean baseContextReady;

  private boolean injected = false;
  private void initContext() {
    // The wrapper is built on first use only. Later calls keep the first host context even if
    // super.getContext() changes afterwards.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Records whether the get-context fix flag is disabled for this context. getContext relies
      // on this when the base context is null: it returns the wrapper if the flag is set and null
      // if it is not.
      baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Gets the component managing injection in this {@link Fragment}
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the manager of the component injecting this Fragment. Subclasses may override to
   * customize the manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the dependencies of this Fragment, only once.
   */
  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps the second call from injecting the
    // fields again.
    if (!injected) {
      injected = true;
      ((FragmentInjector) this.generatedComponent()).inject((SessionPictureReviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a base context and before it has been flagged ready, there is nothing to wrap.
    if (super.getContext() == null && !baseContextReady) {
      return null;
    }
    initContext();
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
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of itself and this fragment, so views inflated by
    // this fragment get that wrapped context instead of the plain host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach passes because the wrapper is still null, and so does a reattach to the same
    // activity. Attaching to a different activity fails, because the existing wrapper would still
    // point at the old one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
