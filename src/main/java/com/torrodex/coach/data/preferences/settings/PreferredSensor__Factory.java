/*
 * Lets Toothpick create PreferredSensor objects: createInstance takes the scope from
 * getTargetScope, resolves a Context and a BleLoggingGatewayApi from it in that order, and passes
 * both positionally to the constructor, so each call builds a new PreferredSensor.
 */
package com.torrodex.coach.data.preferences.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PreferredSensor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PreferredSensor__Factory implements Factory<PreferredSensor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PreferredSensor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    // Both dependencies come from the same target scope, so a BleLoggingGatewayApi binding must be
    // reachable there alongside the Context, or construction fails.
    com.torrodex.coach.domain.gateways.BleLoggingGatewayApi bleLogging = scope$$.getInstance(com.torrodex.coach.domain.gateways.BleLoggingGatewayApi.class);
    return new PreferredSensor(context, bleLogging);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag answers false, so the sensor object is not tied to a scope or kept as a singleton.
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
