/*
 * Builds ProgramCongratsPresenter for Toothpick by resolving its six constructor arguments from
 * the requesting scope and passing them in constructor order. The view model it receives is looked
 * up by the same type that the fragment's member injector uses. Both therefore meet on whatever
 * the scope binds for ProgramCongratsViewModel.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.congrats;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramCongratsPresenter__Factory implements Factory<ProgramCongratsPresenter> {
  @Override
  public ProgramCongratsPresenter createInstance(Scope scope) {
    // Returns the given scope unchanged, so all six lookups run in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(DashboardMetaInteractor.class);
    ProgramCongratsViewModel viewModel = targetScope.getInstance(ProgramCongratsViewModel.class);
    DashboardNavigationDelegate dashboardNavigationDelegate = targetScope.getInstance(DashboardNavigationDelegate.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Any failed lookup above throws before this constructor runs, so a presenter is never built
    // with a dependency left out.
    return new ProgramCongratsPresenter(dashboardMetaInteractor, viewModel, dashboardNavigationDelegate, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation flags are set, so the type is treated as unscoped.
   */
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
