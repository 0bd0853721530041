/*
 * Supplies a ForceUpdatePopupConfigReader to Toothpick by calling its no-argument constructor, so
 * creating it needs no lookups in the scope.
 */
package com.torrodex.coach.data.config.source.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class ForceUpdatePopupConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader createInstance(Scope scope) {
    // Every flag below returns false, so Toothpick caches nothing for this type and each injection
    // gets a separate reader from this line.
    return new com.torrodex.coach.data.config.source.reader.ForceUpdatePopupConfigReader();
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
