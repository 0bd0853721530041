/*
 * Builds a ProgramGoalsPresenter for Toothpick by resolving ten dependencies from the given scope
 * and passing them to the constructor. It asks for the same dependency types as
 * ProgramCatalogPresenter__Factory, except that it takes ProgramGoalsViewModel in place of the
 * catalog view model. getTargetScope returns the caller's scope unchanged, so all lookups run
 * there and in its parents. Every flag method returns false, so Toothpick treats the presenter as
 * unscoped and not releasable.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programGoals;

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

public final class ProgramGoalsPresenter__Factory implements Factory<ProgramGoalsPresenter> {
  @Override
  public ProgramGoalsPresenter createInstance(Scope scope) {
    // All ten lookups below depend on this scope, so changing getTargetScope would redirect every
    // one of them.
    Scope targetScope = getTargetScope(scope);
    CoachingProvider coachingProvider = targetScope.getInstance(CoachingProvider.class);
    // This view model is fetched from the same scope that ProgramGoalsFragment__MemberInjector
    // uses. If that scope provides a single instance, the fragment and the presenter share it.
    ProgramGoalsViewModel viewModel = targetScope.getInstance(ProgramGoalsViewModel.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    CoachingCatalogNavigationDelegate coachingCatalogNavigationDelegate = targetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(CoachingBundleProvider.class);
    // The bundle parameters are looked up separately from the bundle provider and passed as the
    // argument right after it.
    CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(CoachingBundleParameters.class);
    ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Construction runs only after every dependency has resolved, so one failed lookup means no
    // presenter at all.
    ProgramGoalsPresenter presenter = new ProgramGoalsPresenter(coachingProvider, viewModel,
                                                                analyticsInteractor, schedulers,
                                                                coachingCatalogNavigationDelegate,
                                                                coachingBundleProvider, coachingBundleParameters,
                                                                errorHandler, navigationManager, activityStateManager);
    return presenter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all flags false, this factory gives Toothpick no reason to cache the presenter, and each
   * createInstance call yields a fresh instance.
   */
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
