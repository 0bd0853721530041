/*
 * Toothpick factory that builds a new CoachingBundleProvider through its no-argument constructor
 * on each createInstance call. It targets the scope it is given and reports no scope, singleton or
 * releasable annotation, so Toothpick treats the provider as unscoped.
 */
package com.torrodex.coach.domain.coaching;

import toothpick.Factory;
import toothpick.Scope;

/** Factory for {@link com.torrodex.coach.domain.coaching.CoachingBundleProvider}. */
public final class CoachingBundleProvider__Factory implements Factory<com.torrodex.coach.domain.coaching.CoachingBundleProvider> {

  @Override public com.torrodex.coach.domain.coaching.CoachingBundleProvider createInstance(Scope scope) {
    com.torrodex.coach.domain.coaching.CoachingBundleProvider coachingBundleProvider = new com.torrodex.coach.domain.coaching.CoachingBundleProvider();
    return coachingBundleProvider;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
