/*
 * Base MVP fragment that ties Hilt field injection to the fragment lifecycle. Either onAttach
 * overload first builds a context wrapper around the host context, only once, and then injects
 * members only once through the generated FragmentComponent. The injection casts this fragment to
 * HomeViewLogFragment, so the concrete subclass must be one. The component manager that supplies
 * the generated component is created lazily with double-checked locking, and getContext and the
 * layout inflater expose contexts wrapped for this fragment.
 */
package com.torrodex.coach.articles.hilt5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torrodex.coach.presentation.common.base.BasePresenter;
import com.torrodex.coach.articles.mvp.BaseMvpFragment;
import com.torrodex.coach.articles.mvp.ScreenView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment<V extends ScreenView,
    P extends BasePresenter> extends BaseMvpFragment<V, P>
    implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix;
  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully published
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards injectOnce and is never reset, so later attaches skip injection.
   */
  private boolean injected = false;

  // Creates the context wrapper once, on first use.
  private void injectContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read together with the wrapper. Until then it stays false, so getContext returns null
      // while no host context is attached.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have created the manager between
        // the first check and taking the lock.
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
      // Marked before inject runs, so an injection that throws is not retried by a later attach.
      injected = true;
      ((FragmentComponent) generatedComponent()).inject((HomeViewLogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, null is returned unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // When the fix is disabled the wrapper already exists, so the old wrapper is returned even
    // after the host context is gone.
    injectContextIfNeeded();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands Hilt's fragment factory the inherited factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection. Both calls do their work only once, so whichever
    // onAttach overload runs, nothing is repeated.
    injectContextIfNeeded();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inherited inflater with a context wrapped for this fragment, so views inflated
    // through it see that wrapper.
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
    // This runs only after the check above, so a second attach to a different activity throws
    // before anything is rebuilt.
    injectContextIfNeeded();
    injectOnce();
  }
}
