/*
 * Builds a DeveloperDebugPresenter through constructor injection. createInstance resolves the view
 * model, error handler, navigation manager and activity state manager from the given Toothpick
 * scope and passes them in constructor order. The scope is used unchanged and every annotation
 * flag is false, so each call builds a fresh presenter from whatever instances that scope
 * supplies.
 */
package com.torrodex.coach.presentation.debug;

import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

// Provider of DeveloperDebugPresenter
public final class DeveloperDebugPresenter__Factory implements Factory<DeveloperDebugPresenter> {
  /**
   * Unlike the activity factory, no member injector runs here; every dependency arrives through
   * the constructor.
   */
  @Override
  public DeveloperDebugPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    DeveloperDebugViewModel developerDebugViewModel = scope.getInstance(DeveloperDebugViewModel.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Argument order must match the DeveloperDebugPresenter constructor: view model first,
    // activity state manager last.
    return new DeveloperDebugPresenter(developerDebugViewModel, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
