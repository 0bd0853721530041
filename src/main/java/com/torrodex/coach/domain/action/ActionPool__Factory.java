/*
 * Builds ActionPool objects for the Toothpick injector with the no-argument constructor, one per
 * createInstance call, using the caller's scope as given and reporting no scope, singleton or
 * releasable annotation.
 */
package com.torrodex.coach.domain.action;

import toothpick.Factory;
import toothpick.Scope;

public final class ActionPool__Factory implements Factory<ActionPool> {

  @Override
  public ActionPool createInstance(Scope scope) {
    return new ActionPool();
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
