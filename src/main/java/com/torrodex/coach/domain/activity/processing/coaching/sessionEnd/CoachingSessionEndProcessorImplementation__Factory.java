/*
 * Toothpick factory that builds the session end processor with its no-argument constructor,
 * creating a fresh instance on each createInstance call.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sessionEnd;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingSessionEndProcessorImplementation__Factory implements Factory<CoachingSessionEndProcessorImplementation> {
  @Override
  public CoachingSessionEndProcessorImplementation createInstance(Scope scope) {
    CoachingSessionEndProcessorImplementation targetInstance = new CoachingSessionEndProcessorImplementation();
    return targetInstance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the given scope unchanged; createInstance reads nothing from it because the
    // constructor has no dependencies.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All flags are false: no singleton, scope or releasable annotation is declared.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
