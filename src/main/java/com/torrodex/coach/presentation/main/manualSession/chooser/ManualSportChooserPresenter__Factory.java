/*
 * Creates a ManualSportChooserPresenter by looking up its twelve constructor arguments in the
 * caller's scope and passing them by position. Besides services such as the sports list fetcher,
 * the manual-session interactor and delegate and the activity details router, it reads a
 * ManualSessionConfig, so the requesting scope has to provide one. The factory keeps no state and
 * declares no scope, so each call builds a new presenter.
 */
package com.torrodex.coach.presentation.main.manualSession.chooser;

import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.manual_session.ManualSessionInteractor;
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig;
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSportChooserPresenter__Factory implements Factory<ManualSportChooserPresenter> {
  @Override public ManualSportChooserPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This lookup runs first; if the scope cannot provide a ManualSessionConfig, getInstance
    // throws here and none of the later lookups run.
    ManualSessionConfig sessionConfig = targetScope.getInstance(ManualSessionConfig.class);
    SportsListFetcher injectedSportsListFetcher = targetScope.getInstance(SportsListFetcher.class);
    AnalyticsInteractor analyticsInteractor = targetScope.getInstance(AnalyticsInteractor.class);
    // The fragment's member injector also receives ManualSportChooserViewModel; both see the same
    // instance only when the scope supplies a single one.
    ManualSportChooserViewModel viewModel = targetScope.getInstance(ManualSportChooserViewModel.class);
    ActivityDetailsRouter router = targetScope.getInstance(ActivityDetailsRouter.class);
    ActivitySyncDelegate syncDelegate = targetScope.getInstance(ActivitySyncDelegate.class);
    ManualSessionDelegate injectedManualSessionDelegate = targetScope.getInstance(ManualSessionDelegate.class);
    ManualSessionInteractor injectedManualSessionInteractor = targetScope.getInstance(ManualSessionInteractor.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // Argument order follows the constructor's parameter list, so a new dependency must be
    // inserted at the matching position here.
    return new ManualSportChooserPresenter(sessionConfig, injectedSportsListFetcher, analyticsInteractor, viewModel, router, syncDelegate, injectedManualSessionDelegate, injectedManualSessionInteractor, schedulersWrapper, errorPresentationHandler, navigationManager, activityStateManager);
  }

  /**
   * Returning the argument keeps every lookup in the requesting scope rather than moving it to
   * another one.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
