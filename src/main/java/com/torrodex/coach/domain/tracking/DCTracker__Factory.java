/*
 * Builds a DCTracker by resolving its five dependencies from the given scope and passing them to
 * the constructor; each createInstance call makes a new tracker with its own subjects, workers and
 * source state.
 */
package com.torrodex.coach.domain.tracking;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DCTracker__Factory implements Factory<com.torrodex.coach.domain.tracking.DCTracker> {


  public DCTracker createInstance(Scope targetScope) {
    // The scope is used unchanged, so every dependency comes from the caller's scope.
    Scope scope = getTargetScope(targetScope);
    com.torrodex.coach.domain.entities.BuildConfiguration buildConfig = (com.torrodex.coach.domain.entities.BuildConfiguration) scope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    com.torrodex.coach.domain.gateways.DCSportGatewayApi sportGateway = (com.torrodex.coach.domain.gateways.DCSportGatewayApi) scope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) scope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.tracking.TrackerSourceModuleLoader moduleLoader = (com.torrodex.coach.domain.tracking.TrackerSourceModuleLoader) scope.getInstance(com.torrodex.coach.domain.tracking.TrackerSourceModuleLoader.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider currentSportProvider = (com.torrodex.coach.domain.boundaries.SelectedSportProvider) scope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    // Arguments follow the constructor's order, with the sport provider last, not the order of the
    // tracker's fields.
    DCTracker dCTracker = new DCTracker(buildConfig, sportGateway, userProfileEntry, moduleLoader, currentSportProvider);
    return dCTracker;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, this factory ties the tracker to no scope and marks nothing releasable
   * or singleton.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
