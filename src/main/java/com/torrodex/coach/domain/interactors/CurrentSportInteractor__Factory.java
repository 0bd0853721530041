/*
 * Builds a CurrentSportInteractor for Toothpick by resolving its five constructor dependencies
 * from the given scope, in parameter order, and calling the constructor. getTargetScope returns
 * the incoming scope and every annotation query answers false, so the factory does not mark the
 * interactor as scoped or singleton. Because the constructor subscribes to the sport streams
 * straight away, every call here starts one more background subscription.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CurrentSportInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CurrentSportInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CurrentSportInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider selectedSportProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider coachingPhaseSportProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.CoachingPhaseSportProvider.class);
    com.torrodex.coach.domain.dashboard.DashboardMetaInteractor metaProvider = targetScope.getInstance(com.torrodex.coach.domain.dashboard.DashboardMetaInteractor.class);
    // The SchedulersWrapper supplies the computation scheduler that the constructor uses for both
    // subscribing and observing.
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper derivedPublisher = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The crash report gateway is used only in the subscription's error handler.
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReports = targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    // Construction has side effects: the new interactor begins waiting for dashboard metadata and
    // updating its cached sport id right away.
    return new com.torrodex.coach.domain.interactors.CurrentSportInteractor(selectedSportProvider, coachingPhaseSportProvider, metaProvider, derivedPublisher, crashReports);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups run in the caller's scope or its parents.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
