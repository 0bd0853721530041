/*
 * Toothpick factory that builds a new dependency-free SportDataConverter on each createInstance
 * call. It reports no scope, singleton or releasable annotation and resolves in the scope it is
 * given.
 */
package com.torrodex.coach.domain.manual_session;

import toothpick.Factory;
import toothpick.Scope;

public final class SportDataConverter__Factory implements Factory<SportDataConverter> {
  @Override
  public SportDataConverter createInstance(Scope scope) {
    return new SportDataConverter();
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
