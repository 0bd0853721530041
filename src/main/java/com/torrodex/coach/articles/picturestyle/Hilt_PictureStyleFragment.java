/*
 * Base for PictureStyleFragment that connects it to a Hilt fragment component. On attach, through
 * either onAttach overload, ensureContext builds a ContextWrapper for this fragment once.
 * injectOnce then fills the fragment's members through the component, which componentManager
 * creates on first use. The same wrapper is returned from getContext and used to clone the layout
 * inflater, and ViewModel creation goes through Hilt's factory. Because the wrapper and the
 * injection state persist for the instance, reattaching it to a different activity fails.
 */
package com.torrodex.coach.articles.picturestyle;

import com.torrodex.coach.presentation.overlay.style.PictureStyleFragment;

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

public abstract class Hilt_PictureStyleFragment<V extends ScreenView, P extends BasePresenter> extends BaseMvpFragment<V, P> implements GeneratedComponentManager 
{
	  /**
	   * Built on the first attach and reused for the rest of the instance's life; null until then.
	   */
	  private ContextWrapper hiltContextWrapper;

	  /**
	   * When true, getContext still returns the wrapper after the fragment loses its host context.
	   */
	  private boolean isSafeContext;

	  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

	  private final Object componentLock = new Object();

	  private boolean injected = false;

  

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    final ContextWrapper wrapper = hiltContextWrapper;
    // Passes on a first attach. On a reattach, the stored wrapper must lead back to the same
    // activity.
    Preconditions.checkState(
        wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    ensureContext();
    injectOnce();
  }

  private void ensureContext() {
    if (hiltContextWrapper == null) {
      hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isSafeContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !isSafeContext) {
      return null;
    }

    ensureContext();
    return hiltContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested by this fragment can come from Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the generated component of this fragment's component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates a new component manager that is stored in this fragment. Subclasses can override to
   * return a different type of {@link dagger.hilt.android.internal.managers.FragmentComponentManager}.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Returns the component manager that is stored in this fragment. The manager controls access to
   * the fragment's dependency injection state.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Fast path without the lock once the manager exists. The volatile field makes this read see a
    // complete object.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectOnce();
  }

  protected void injectOnce() {
    if (!injected) {
      // Marked before the inject call, so injection happens at most once even when both onAttach
      // overloads run.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((PictureStyleFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every view inflated through the returned inflater gets the wrapped context rather than the
    // raw one.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
