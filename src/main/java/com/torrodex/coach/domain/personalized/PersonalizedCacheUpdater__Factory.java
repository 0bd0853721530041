/*
 * Implements Toothpick's Factory for PersonalizedCacheUpdater. It reports no annotations and uses
 * the given scope as is.
 */
package com.torrodex.coach.domain.personalized;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedCacheUpdater__Factory implements Factory<com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater> {
  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The updater needs no dependencies, so the scope is not consulted, and each call returns a new
   * updater with its own subject.
   */
  public PersonalizedCacheUpdater createInstance(Scope scope) {
    return new PersonalizedCacheUpdater();
  }
}
