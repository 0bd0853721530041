/*
 * Builds a PrimaryCoachingValuesSource for Toothpick, taking its TotalValueSource from the
 * requesting scope.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.activity.processing.coaching.sources.TotalValueSource;

import toothpick.Factory;
import toothpick.Scope;

public final class PrimaryCoachingValuesSource__Factory implements Factory<PrimaryCoachingValuesSource> {
  @Override
  public PrimaryCoachingValuesSource createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so the lookup happens in that scope.
    Scope parentScope = getTargetScope(scope);
    TotalValueSource totalValueSource = parentScope.getInstance(TotalValueSource.class);
    return new PrimaryCoachingValuesSource(totalValueSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All annotation flags are false, so the product is created without scope, singleton or
    // release handling.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
