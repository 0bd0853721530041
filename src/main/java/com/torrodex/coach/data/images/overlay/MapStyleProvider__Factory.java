/*
 * Creates a MapStyleProvider through its no-argument constructor.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class MapStyleProvider__Factory implements Factory<MapStyleProvider> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public MapStyleProvider createInstance(Scope scope) {
    // The scope argument is not used because the constructor takes no dependencies.
    return new MapStyleProvider();
  }

  /**
   * All the flags are false, which marks the type as unscoped, non-singleton and non-releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the given scope unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
