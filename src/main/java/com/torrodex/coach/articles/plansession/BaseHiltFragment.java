/*
 * Connects a PlanSessionFragment to Hilt injection on top of the MVP base fragment. On attach, it
 * wraps the host context in a Hilt context wrapper. It then gets the generated component from a
 * lazily built component manager, casts it to Injector and injects this fragment once. getContext,
 * the layout inflater and the default ViewModel factory all go through Hilt wrappers, so lookups
 * made from this fragment reach its component.
 */
package com.torrodex.coach.articles.plansession;

import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionFragment;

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

public abstract class BaseHiltFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager {
  // Hilt component manager that holds the fragment's component.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  /**
   * Guards the first creation of componentManager, together with that field's volatile read.
   */
  private final Object componentLock = new Object();
  // ContextWrapper for this fragment.
  private ContextWrapper hiltContext;
  /**
   * Set before injecting, so repeated onAttach calls inject only once per instance.
   */
  private boolean injected = false;
  /**
   * True when the library flag disables the getContext fix; getContext then keeps returning the
   * wrapper after super.getContext() becomes null.
   */
  private boolean contextReady;

  // Lazily create hiltContext.
  private void initContext(){
    // The wrapper is built only once and later attaches reuse it, which is why onAttach(Activity)
    // checks that the activity still matches.
    if(hiltContext == null){
      hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Retrieve the component manager for this fragment, creating it on first use.
   *
   * @return component manager.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Double-checked locking: once the field is set, the unlocked read is enough, and the second
    // check under the lock stops two threads from each creating a manager.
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
   * Creates the component manager for this fragment. Override to provide another way to create
   * the component manager. */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    if(!injected){
      injected = true;
      Injector injector = (Injector) generatedComponent();
      // The cast assumes this instance is a PlanSessionFragment, the only type the injector
      // accepts.
      injector.inject( (PlanSessionFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach, hiltContext is unset and contextReady is false, so null is returned as
    // with a plain fragment.
    if(super.getContext() != null || contextReady){
      initContext();
      return hiltContext;
    }
    return null;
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
    // Cloning the inflater into a wrapped context lets views inflated by this fragment reach its
    // Hilt component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes because hiltContext is still null; a later attach to a different
    // activity fails this check.
    Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
