/*
 * ValuesEditor takes no dependencies, so createInstance ignores the scope and calls the
 * no-argument constructor. Like the other factories here, it reports no singleton, scope or
 * releasable annotation.
 */
package com.torrodex.coach.domain.realEntities.overlay;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ValuesEditor__Factory implements Factory<ValuesEditor> {

  @Override public ValuesEditor createInstance(Scope scope) {

    return new ValuesEditor();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

}
