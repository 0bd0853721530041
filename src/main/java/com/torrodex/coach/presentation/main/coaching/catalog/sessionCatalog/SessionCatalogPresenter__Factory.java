/*
 * Builds a SessionCatalogPresenter from ten dependencies resolved in the requesting scope, one
 * getInstance call each, passed to the constructor in order. It reuses the bundle, navigation,
 * error and state types of the program settings presenter. It adds a CoachingProvider and an
 * AnalyticsInteractor, and it takes no ProgramHomeMode or program interactors. With every
 * annotation flag false, Toothpick neither scopes nor caches the presenter.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.sessionCatalog;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionCatalogPresenter__Factory implements Factory<SessionCatalogPresenter> {
  @Override
  public SessionCatalogPresenter createInstance(Scope scope) {
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    // Unlike the program settings presenter factory, the view model is not requested first here;
    // the order only has to match the constructor's parameter list.
    CoachingProvider coachingProvider = toothpickRegistryTargetScope.getInstance(CoachingProvider.class);
    SessionCatalogViewModel viewModel = toothpickRegistryTargetScope.getInstance(SessionCatalogViewModel.class);
    AnalyticsInteractor analyticsInteractor = toothpickRegistryTargetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulersWrapper = toothpickRegistryTargetScope.getInstance(SchedulersWrapper.class);
    CoachingCatalogNavigationDelegate catalogNavigationDelegate = toothpickRegistryTargetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    CoachingBundleProvider bundleProvider = toothpickRegistryTargetScope.getInstance(CoachingBundleProvider.class);
    CoachingBundleParameters bundleParameters = toothpickRegistryTargetScope.getInstance(CoachingBundleParameters.class);
    ErrorPresentationHandler errorPresentationHandler = toothpickRegistryTargetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = toothpickRegistryTargetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = toothpickRegistryTargetScope.getInstance(ActivityStateManager.class);
    // If any getInstance above throws because the scope chain cannot supply a type, this
    // constructor is never reached.
    return new SessionCatalogPresenter(coachingProvider, viewModel, analyticsInteractor, schedulersWrapper, catalogNavigationDelegate, bundleProvider, bundleParameters, errorPresentationHandler, navigationManager, activityStateManager);
  }

  /**
   * The given scope is used as is, so lookups begin at whichever scope requested the presenter.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
