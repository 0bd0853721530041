/*
 * Makes a PerformanceGateway.Provider for Toothpick by asking the requesting scope for a
 * PerformanceGateway and passing it on.
 */
package com.torrodex.coach.device.battery;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PerformanceGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PerformanceGateway$Provider__Factory implements Factory<PerformanceGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PerformanceGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The gateway is whatever this scope or a parent supplies for PerformanceGateway, and the
    // Provider constructor hands it to DIProvider.
    com.torrodex.coach.device.battery.PerformanceGateway it = scope$$.getInstance(com.torrodex.coach.device.battery.PerformanceGateway.class);
    return new PerformanceGateway.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * There is no scope or singleton flag, so a new Provider is made per request, even when the
   * gateway it wraps is shared.
   */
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
