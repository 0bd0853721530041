/*
 * Lets Toothpick build an AppBlockerPopupConfigReader by calling its no-argument constructor,
 * without looking anything up in the scope.
 */
package com.torrodex.coach.data.config.source;

import toothpick.Factory;
import toothpick.Scope;

public final class AppBlockerPopupConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.AppBlockerPopupConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.AppBlockerPopupConfigReader createInstance(Scope scope) {
    return new com.torrodex.coach.data.config.source.AppBlockerPopupConfigReader();
  }

  /**
   * Returning the given scope unchanged while hasScopeAnnotation is false means the reader is tied
   * to no scope, and with no singleton flag each request gets a fresh instance.
   */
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
