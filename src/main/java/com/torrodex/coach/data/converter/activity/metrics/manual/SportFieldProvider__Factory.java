/*
 * Builds SportFieldProvider objects for the Toothpick injector; the type takes no constructor
 * arguments, so nothing is resolved from the scope and each createInstance call returns a fresh
 * object.
 */
package com.torrodex.coach.data.converter.activity.metrics.manual;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SportFieldProvider__Factory implements Factory<SportFieldProvider> {
  @Override
  public SportFieldProvider createInstance(Scope scope) {
    // The scope argument is ignored here because there are no dependencies to look up.
    SportFieldProvider sportFieldProvider = new SportFieldProvider();
    return sportFieldProvider;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
