/*
 * Builds CoachWordPresenter for Toothpick through its constructor. createInstance resolves each of
 * the eleven constructor arguments from the requesting scope, one getInstance call per type, and
 * passes them in the constructor's parameter order. The presenter asks the scope for
 * CoachWordViewModel, just as CoachWordFragment__MemberInjector does, so the two receive whatever
 * the scope binds for that type.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.advice;

import com.torrodex.coach.domain.dashboard.DashboardMetaInteractor;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ArticlesInteractor;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.dashboard.DashboardNavigationDelegate;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachWordPresenter__Factory implements Factory<CoachWordPresenter> {
  @Override
  public CoachWordPresenter createInstance(Scope scope) {
    // The target scope is the caller's own scope, so every dependency below is looked up there.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. If any of them throws, the exception leaves createInstance and no
    // presenter is returned.
    L10n l10n = targetScope.getInstance(L10n.class);
    DashboardMetaInteractor dashboardMetaInteractor = targetScope.getInstance(DashboardMetaInteractor.class);
    ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(ArticlesOpinionsRouter.class);
    DashboardNavigationDelegate dashboardNavigationDelegate = targetScope.getInstance(DashboardNavigationDelegate.class);
    ArticlesInteractor articlesInteractor = targetScope.getInstance(ArticlesInteractor.class);
    CoachWordViewModel viewModel = targetScope.getInstance(CoachWordViewModel.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order follows the CoachWordPresenter constructor. Adding or reordering a
    // constructor parameter needs the matching lookup and argument changed here.
    return new CoachWordPresenter(l10n, dashboardMetaInteractor, articlesOpinionsRouter, dashboardNavigationDelegate, articlesInteractor, viewModel, analyticsInteractor, schedulers, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
