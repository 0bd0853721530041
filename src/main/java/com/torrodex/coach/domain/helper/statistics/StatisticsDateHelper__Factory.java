package com.torrodex.coach.domain.helper.statistics;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for StatisticsDateHelper: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class StatisticsDateHelper__Factory implements Factory<com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper> {
  @Override
  public com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper();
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
