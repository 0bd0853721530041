/*
 * Creates a SumUpStateProvider with its no-argument constructor and ignores the scope, because it
 * resolves no constructor dependencies and injects no fields. Each call returns a new object, and
 * every annotation flag is false.
 */
package com.torrodex.coach.presentation.main.report;

import toothpick.Factory;
import toothpick.Scope;

public final class SumUpStateProvider__Factory implements Factory<SumUpStateProvider> {
  @Override
  public SumUpStateProvider createInstance(Scope scope) {
    return new SumUpStateProvider();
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
