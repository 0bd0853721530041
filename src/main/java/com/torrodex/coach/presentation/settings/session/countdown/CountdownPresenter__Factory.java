package com.torrodex.coach.presentation.settings.session.countdown;

import com.torrodex.coach.domain.interactors.CountdownStateInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Returns a new CountdownPresenter per call. With every flag below false, Toothpick holds no
 * singleton or releasable instance of it.
 */
@SuppressWarnings("hiding")
public final class CountdownPresenter__Factory implements Factory<CountdownPresenter> {
  @Override
  public CountdownPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);

    // Arguments are resolved from the scope in constructor parameter order. A missing binding
    // throws before the presenter exists.
    return new CountdownPresenter(
        scope.getInstance(CountdownStateInteractor.class),
        scope.getInstance(CountdownViewModel.class),
        scope.getInstance(ErrorPresentationHandler.class),
        scope.getInstance(NavigationManager.class),
        scope.getInstance(ActivityStateManager.class));
  }

  /**
   * This module does not have a scope annotation: this implies that a particular instance will be
   * created for each caller. Thus no need to support scope reopening, return the scope as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
