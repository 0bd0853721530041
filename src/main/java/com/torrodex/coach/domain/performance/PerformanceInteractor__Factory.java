/*
 * Builds a PerformanceInteractor for Toothpick by fetching its gateway and build configuration
 * from the scope it is given.
 */
package com.torrodex.coach.domain.performance;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for PerformanceInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class PerformanceInteractor__Factory implements Factory<com.torrodex.coach.domain.performance.PerformanceInteractor> {
  @Override
  public com.torrodex.coach.domain.performance.PerformanceInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are resolved in constructor order; getInstance fails if either type has no
    // binding reachable from this scope.
    com.torrodex.coach.domain.gateways.PerformanceGatewayApi param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.PerformanceGatewayApi.class);
    com.torrodex.coach.domain.entities.BuildConfiguration param2 = targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    return new com.torrodex.coach.domain.performance.PerformanceInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the scope unchanged means the interactor is built and resolved in whatever scope
    // asked for it.
    return scope;
  }

  /**
   * All five flags are false, so this factory adds no scoping, singleton or releasable behaviour
   * of its own.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
