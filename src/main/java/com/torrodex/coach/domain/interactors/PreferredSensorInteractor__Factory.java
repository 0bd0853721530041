/*
 * Builds PreferredSensorInteractor for Toothpick from the DCPreferredSensor boundary resolved in
 * the scope passed to createInstance.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PreferredSensorInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PreferredSensorInteractor__Factory implements Factory<PreferredSensorInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PreferredSensorInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // If this lookup throws, the exception leaves createInstance and the constructor is never
    // called.
    com.torrodex.coach.domain.boundaries.DCPreferredSensor sensorSettings = scope$$.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    return new PreferredSensorInteractor(sensorSettings);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false: no scope annotation, no singleton and nothing releasable, so
   * instance sharing is left to the module binding.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
