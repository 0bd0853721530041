/*
 * Creates a MeasuresKeeper for Toothpick, handing it the MeasuresPublisher that the requesting
 * scope resolves; getTargetScope leaves the scope as is and all five annotation flags are false.
 */
package com.torrodex.coach.domain.onboarding.measures.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class MeasuresKeeper__Factory implements Factory<MeasuresKeeper> {

  @Override
  public MeasuresKeeper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // The keeper publishes every state change into this publisher, so observers see those changes
    // only if they resolve the same instance.
    MeasuresPublisher measuresPublisher = scope.getInstance(MeasuresPublisher.class);
    return new MeasuresKeeper(measuresPublisher);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
