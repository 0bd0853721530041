/*
 * Creates WeekReplanInteractor for the Toothpick injector, resolving its two constructor
 * dependencies from a scope.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/** Factory class for com.torrodex.coach.domain.interactors.WeekReplanInteractor */
@SuppressWarnings("unchecked")
public final class WeekReplanInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.WeekReplanInteractor> {

  /**
   * Each annotation flag is false, so the class is treated as carrying no scope, singleton or
   * releasable annotation.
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

  @Override
  public com.torrodex.coach.domain.interactors.WeekReplanInteractor createInstance(Scope scope) {
    Scope toScope = getTargetScope(scope);
    // Arguments follow constructor order: the local program interactor, then the error classifier,
    // which the interactor wraps in its own error helper.
    com.torrodex.coach.domain.interactors.WeekReplanInteractor weekReplanInteractor = new com.torrodex.coach.domain.interactors.WeekReplanInteractor(
      toScope.getInstance(com.torrodex.coach.domain.interactors.LocalProgramInteractor.class),
      toScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class)
    );
    return weekReplanInteractor;
  }

  /**
   * Returns the scope given, so lookups use whichever scope requested the instance.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

}
