/*
 * Builds a CroppedPictureBus for Toothpick without looking anything up, since the bus has no
 * constructor dependencies. All annotation queries answer false, so the factory does not mark the
 * bus as scoped or singleton.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CroppedPictureBus__Factory implements Factory<com.torrodex.coach.domain.interactors.CroppedPictureBus> {
  @Override
  public com.torrodex.coach.domain.interactors.CroppedPictureBus createInstance(Scope scope) {
    // Each call returns a bus with its own subject, so a producer and a listener only see each
    // other's files if they were handed the same instance.
    return new com.torrodex.coach.domain.interactors.CroppedPictureBus();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returned unchanged; no lookup uses it here.
    return scope;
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
  public boolean hasSingletonAnnotation() {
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
