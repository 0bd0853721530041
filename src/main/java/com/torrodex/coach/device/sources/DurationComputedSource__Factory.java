/*
 * Lets Toothpick create a DurationComputedSource, which takes no constructor arguments, so no
 * scope lookups happen.
 */
package com.torrodex.coach.device.sources;

import toothpick.Factory;
import toothpick.Scope;

public final class DurationComputedSource__Factory implements Factory<DurationComputedSource> {
  /**
   * Each call returns a new DurationComputedSource, and the flags below request no singleton or
   * scope handling.
   */
  @Override
  public DurationComputedSource createInstance(Scope scope) {
    return new DurationComputedSource();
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
}
