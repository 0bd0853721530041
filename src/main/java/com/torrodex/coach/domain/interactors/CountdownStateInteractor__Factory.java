/*
 * Builds a CountdownStateInteractor for Toothpick by resolving its single CountdownStateSaver
 * dependency from the given scope. Because getTargetScope returns the scope unchanged and every
 * annotation query answers false, the interactor is created unscoped, and the factory itself keeps
 * no instance between calls.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CountdownStateInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.CountdownStateInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.CountdownStateInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The saver must be resolvable from this scope or a parent; each interactor built here shares
    // whatever saver instance the scope hands back.
    com.torrodex.coach.domain.gateways.CountdownStateSaver saver = targetScope.getInstance(com.torrodex.coach.domain.gateways.CountdownStateSaver.class);
    // A fresh interactor per call, but since it only forwards to the saver, two instances backed
    // by the same saver read and write the same values.
    return new com.torrodex.coach.domain.interactors.CountdownStateInteractor(saver);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
