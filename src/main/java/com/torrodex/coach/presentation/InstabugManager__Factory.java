/*
 * Builds InstabugManager instances for Toothpick: each createInstance call returns a new object
 * that needs nothing from the scope. Every annotation query answers false, so the factory declares
 * no scope, singleton or releasable binding.
 */
package com.torrodex.coach.presentation;

import toothpick.Factory;
import toothpick.Scope;

public final class InstabugManager__Factory implements Factory<InstabugManager> {
  @Override
  public InstabugManager createInstance(Scope scope) {
    return new InstabugManager();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged makes the instance belong to whichever scope asks for
    // it.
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
