/*
 * Gives Toothpick a way to build a ClockTimeSource, which needs no dependencies.
 */
package com.torrodex.coach.device.sources;

import toothpick.Factory;
import toothpick.Scope;

public final class ClockTimeSource__Factory implements Factory<ClockTimeSource> {
  /**
   * The scope argument is unused, so no lookups happen and a new ClockTimeSource comes back on
   * every call.
   */
  @Override
  public ClockTimeSource createInstance(Scope scope) {
    return new ClockTimeSource();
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
