/*
 * Builds an AutopausePresenter for Toothpick by resolving each of its six constructor dependencies
 * from the scope it is given. The scope is used unchanged, and every flag below reports false, so
 * each request creates a new presenter that Toothpick neither caches nor releases.
 */
package com.torrodex.coach.presentation.settings.session.autopause;

import com.torrodex.coach.domain.boundaries.AutopauseStateProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("hiding")
public final class AutopausePresenter__Factory implements Factory<AutopausePresenter> {
  @Override
  public AutopausePresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so all six lookups below resolve in the caller's scope.
    scope = getTargetScope(scope);

    // The lookups run in the constructor's parameter order, and each one is resolved through the
    // scope and its parents, so the presenter receives whatever bindings that scope chain holds.
    return new AutopausePresenter(
        scope.getInstance(AutopauseStateProvider.class),
        scope.getInstance(AutopauseViewModel.class),
        scope.getInstance(SchedulersWrapper.class),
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
    // With false here, the presenter is not tied to one scope and can be built in whichever scope
    // asks for it.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With false here, Toothpick calls createInstance on every request rather than reusing one
    // cached presenter.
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
