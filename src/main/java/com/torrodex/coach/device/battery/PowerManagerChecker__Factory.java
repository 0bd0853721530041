/*
 * Builds a PowerManagerChecker for Toothpick from the Context and BuildConfiguration found in the
 * requesting scope, passed to the constructor in that order. Every annotation check returns false,
 * so this factory neither scopes, caches nor releases the checker, and each request gets its own
 * instance.
 */
package com.torrodex.coach.device.battery;

import toothpick.Factory;
import toothpick.Scope;

public final class PowerManagerChecker__Factory implements Factory<com.torrodex.coach.device.battery.PowerManagerChecker> {
  @Override
  @SuppressWarnings("unchecked")
  public com.torrodex.coach.device.battery.PowerManagerChecker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(android.content.Context.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    // When PerformanceGateway__Factory asks its scope for this type and no binding overrides it, a
    // new checker is made here for each gateway it builds.
    com.torrodex.coach.device.battery.PowerManagerChecker powerManagerChecker = new com.torrodex.coach.device.battery.PowerManagerChecker((android.content.Context) parentImpl, (com.torrodex.coach.domain.entities.BuildConfiguration) parentImpl_);
    return powerManagerChecker;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
