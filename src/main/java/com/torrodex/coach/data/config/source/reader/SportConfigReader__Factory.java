/*
 * Produces a SportConfigReader for Toothpick with a plain no-argument constructor call, so no
 * scope lookups happen.
 */
package com.torrodex.coach.data.config.source.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class SportConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.reader.SportConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.reader.SportConfigReader createInstance(Scope scope) {
    // Both CommonRemoteConfig and HardcodedConfig request this type from their scope. Since no
    // singleton flag is set, each of those requests can receive its own instance.
    return new com.torrodex.coach.data.config.source.reader.SportConfigReader();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
}
