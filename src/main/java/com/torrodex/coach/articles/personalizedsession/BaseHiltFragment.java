/*
 * Base fragment that sets up Hilt injection for a PersonalizedSessionFragment. On attach it builds
 * a component context wrapper once, then injects the fragment once through the component that the
 * lazily created FragmentComponentManager supplies. getContext and the layout inflater both hand
 * out wrappers tied to this fragment, so views and lookups resolve through the component. The
 * Activity overload of onAttach also refuses to attach to a different activity than the one the
 * wrapper was built on.
 */
package com.torrodex.coach.articles.personalizedsession;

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

/**
 * A fragment base class that inject members using Dagger Hilt.
 */
public abstract class BaseHiltFragment<TView extends ScreenView, TPresenter extends BasePresenter>
  extends BaseMvpFragment<TView,TPresenter>
  implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Created on the first call to ensureComponentContext and kept after that.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until ensureComponentContext runs, so before attach getContext can return null.
   */
  private boolean contextReady;

  /**
   * Volatile, so the double-checked creation in getComponentManager never shows another thread a
   * half-built manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards injectIfNeeded, because both onAttach overloads may run for one attach.
   */
  private boolean injected = false;

  private void ensureComponentContext(){
    if (componentContext == null){
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = com.torrodex.coach.articles.p11.a.a(super.getContext());
    }
  }

  /**
   * Creates the manager at most once. Subclasses can change how it is built only through
   * createComponentManager.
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

  protected void injectIfNeeded() {
    if (!injected){
      // The flag is set before inject runs, so a second onAttach call cannot inject the fragment
      // again.
      injected = true;
      ((FragmentInjector) k4())
        .inject((PersonalizedSessionFragment) com.torrodex.coach.articles.w11.d.a(this));

    }
  }

  @Override
  public Context getContext() {
    // Returns null only when the base context is null and contextReady is false. Otherwise it
    // returns the wrapper, creating it first if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    return com.torrodex.coach.articles.s11.a.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object k4() { return getComponentManager().generatedComponent(); }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // The inflater is cloned around a component wrapper, so views inflated by this fragment see
    // that wrapper as their context.
    return layoutInflater
      .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // True on the first attach, when no wrapper exists yet, or when the wrapper's activity is this
    // same activity. Otherwise checkState fails with the message below.
    boolean checkAttach =
      componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(
      checkAttach,
      "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained."
    );
    ensureComponentContext();
    injectIfNeeded();
  }
}
