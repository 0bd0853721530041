/*
 * Hands Toothpick a LocationPresenterDelegate wired with the scheduler wrapper and a GPS sensor
 * pre-processing gateway, both looked up in the scope that requests it. The delegate is neither
 * scoped nor cached, as every annotation flag below is false.
 */
package com.torrodex.coach.presentation.common.delegates.location;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LocationPresenterDelegate__Factory implements Factory<LocationPresenterDelegate> {
  public LocationPresenterDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param1 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The gateway type comes from the activity pre-processing package, so location data reaches
    // the delegate through whatever implementation the requesting scope binds for it.
    com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi param2 = (com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi)targetScope.getInstance(com.torrodex.coach.domain.activity.preprocessing.GpsSensorPreProcessingGatewayApi.class);
    return new LocationPresenterDelegate(param1, param2);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
