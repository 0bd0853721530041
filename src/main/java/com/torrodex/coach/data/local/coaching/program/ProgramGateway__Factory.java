/*
 * Builds ProgramGateway instances for Toothpick from two dependencies, the app database and the
 * schedulers wrapper. Both are resolved in the scope that requests the gateway. The factory claims
 * no scope, singleton or releasable annotation, so nothing here ties an instance to a particular
 * scope.
 */
package com.torrodex.coach.data.local.coaching.program;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramGateway__Factory implements Factory<ProgramGateway> {
  @Override
  public ProgramGateway createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.data.local.AppDatabase appDatabase = scope_.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = scope_.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new ProgramGateway(appDatabase, schedulersWrapper);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means the lookups in createInstance use the caller's scope
    // rather than a fixed target.
    return scope;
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
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
