/*
 * Builds a DashboardLiveMapInteractor for Toothpick by resolving the tracker, current sport
 * provider, sport resources gateway, sensor controller and schedulers from the given scope and
 * passing them to the constructor in that order. getTargetScope returns the incoming scope and
 * every annotation query answers false, so the factory requests no scoping or singleton handling.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class DashboardLiveMapInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.tracking.DCTracker tracker = targetScope.getInstance(com.torrodex.coach.domain.tracking.DCTracker.class);
    // Requested through the CurrentSportProvider interface, so the scope decides which
    // implementation the map follows, for example CurrentSportInteractor.
    com.torrodex.coach.domain.boundaries.CurrentSportProvider selectedSportProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.CurrentSportProvider.class);
    com.torrodex.coach.domain.gateways.SportResourcesGatewayApi sportResourcesGateway = targetScope.getInstance(com.torrodex.coach.domain.gateways.SportResourcesGatewayApi.class);
    com.torrodex.coach.domain.activity.processing.events.TrackerSensorController sensors = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.events.TrackerSensorController.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Each call builds a new interactor around the resolved dependencies; the constructor stores
    // them without subscribing to anything.
    return new com.torrodex.coach.domain.interactors.DashboardLiveMapInteractor(tracker, selectedSportProvider, sportResourcesGateway, sensors, schedulers);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies resolve in the caller's scope or its parents.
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
