/*
 * Each createInstance call builds a new DCDataObjectMapper with its no-argument constructor, so
 * nothing is resolved from the scope. All annotation flags return false, which tells Toothpick the
 * class has no scope, singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.linked;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of DCDataObjectMapper: builds it with its constructor's dependencies from the caller's scope.
 */
public final class DCDataObjectMapper__Factory implements Factory<DCDataObjectMapper> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public DCDataObjectMapper createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);

    return new DCDataObjectMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
