/*
 * Supplies DeveloperOptionPresenter to Toothpick by resolving its eight constructor dependencies
 * from the given scope and calling the constructor with them. Some collaborators are the same
 * types the debug presenter uses: the view model, the error handler, the navigation manager and
 * the activity state manager. It also takes an L10n instance, the BuildConfiguration entity, a
 * performance delegate and the personalized data interactor. No member injector is involved, and
 * with the target scope unchanged and all annotation flags false, each call yields a new
 * presenter.
 */
package com.torrodex.coach.presentation.debug.developer;

import com.torrodex.coach.domain.entities.BuildConfiguration;
import com.torrodex.coach.domain.personalized.PersonalizedDataInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.performance.PerformancePresentationDelegate;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

// Provider of DeveloperOptionPresenter
public final class DeveloperOptionPresenter__Factory implements Factory<DeveloperOptionPresenter> {
  @Override
  public DeveloperOptionPresenter createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each dependency is resolved from the same scope before the constructor runs, in the order of
    // the constructor's parameter list.
    L10n l10n = scope.getInstance(L10n.class);
    BuildConfiguration buildConfiguration = scope.getInstance(BuildConfiguration.class);
    DeveloperOptionViewModel developerOptionViewModel = scope.getInstance(DeveloperOptionViewModel.class);
    PerformancePresentationDelegate performancePresentationDelegate = scope.getInstance(PerformancePresentationDelegate.class);
    PersonalizedDataInteractor personalizedDataInteractor = scope.getInstance(PersonalizedDataInteractor.class);
    ErrorPresentationHandler errorPresentationHandler = scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = scope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = scope.getInstance(ActivityStateManager.class);
    // Eight arguments in constructor order, L10n first and the activity state manager last. Adding
    // a constructor parameter requires a matching getInstance call above.
    return new DeveloperOptionPresenter(l10n, buildConfiguration, developerOptionViewModel, performancePresentationDelegate, personalizedDataInteractor, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument keeps resolution in the caller's scope rather than a parent or named
    // scope.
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

  /**
   * All five annotation flags are false, so Toothpick is told the presenter carries no scope,
   * singleton or releasable marking.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
