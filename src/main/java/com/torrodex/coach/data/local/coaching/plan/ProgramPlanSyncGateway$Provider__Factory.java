/*
 * Resolves a ProgramPlanSyncGateway from the scope that getTargetScope returns, which is the
 * requesting scope itself. It then wraps the gateway in a new Provider on each createInstance
 * call. All five annotation flags report false, which tells Toothpick the Provider class carries
 * no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.coaching.plan;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of ProgramPlanSyncGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class ProgramPlanSyncGateway$Provider__Factory implements Factory<ProgramPlanSyncGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public ProgramPlanSyncGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway gateway = scope$$.getInstance(com.torrodex.coach.data.local.coaching.plan.ProgramPlanSyncGateway.class);
    return new ProgramPlanSyncGateway.Provider(gateway);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
