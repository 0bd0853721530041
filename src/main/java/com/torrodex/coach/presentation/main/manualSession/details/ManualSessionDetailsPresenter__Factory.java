/*
 * Builds a ManualSessionDetailsPresenter for the Toothpick injector. createInstance resolves
 * thirteen dependencies from the caller's scope and passes them positionally to the constructor.
 * Among them are a ManualSessionConfig, the ManualSessionDetailsViewModel and a
 * ManualSessionDelegate, so the scope in use must bind all of them. Every flag is false and
 * getTargetScope returns its argument, so each request creates a new, unscoped presenter.
 */
package com.torrodex.coach.presentation.main.manualSession.details;

import com.torrodex.coach.domain.boundaries.SportFieldsFetcher;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.manual_session.ManualSessionInteractor;
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig;
import com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.resources.L10n;
import com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionDetailsPresenter__Factory implements Factory<ManualSessionDetailsPresenter> {
  @Override
  public ManualSessionDetailsPresenter createInstance(Scope scope) {
    // All thirteen lookups below use this one scope, so a binding missing there or in a parent
    // makes the matching getInstance call fail before construction.
    Scope targetScope = getTargetScope(scope);
    L10n param1 = targetScope.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class);
    ManualSessionConfig param2 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.model.ManualSessionConfig.class);
    AnalyticsInteractor param3 = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
    // The fragment's member injector also requests this view model type. Whether the presenter and
    // the fragment share one object depends on how the scope binds the class.
    ManualSessionDetailsViewModel param4 = targetScope.getInstance(com.torrodex.coach.presentation.main.manualSession.details.ManualSessionDetailsViewModel.class);
    ActivityDetailsRouter param5 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter.class);
    SportFieldsFetcher param6 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SportFieldsFetcher.class);
    ActivitySyncDelegate param7 = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.ActivitySyncDelegate.class);
    // Only the ManualSessionDelegate type is requested here. Which delegate object comes back is
    // decided by the scope's binding for that type.
    ManualSessionDelegate param8 = targetScope.getInstance(com.torrodex.coach.presentation.main.manualSession.common.delegate.ManualSessionDelegate.class);
    ManualSessionInteractor param9 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.ManualSessionInteractor.class);
    SchedulersWrapper param10 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    ErrorPresentationHandler param11 = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    NavigationManager param12 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    ActivityStateManager param13 = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // The thirteen arguments must stay in the constructor's parameter order; adding a dependency
    // means adding a lookup above and inserting it at the matching position here.
    return new ManualSessionDetailsPresenter(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
