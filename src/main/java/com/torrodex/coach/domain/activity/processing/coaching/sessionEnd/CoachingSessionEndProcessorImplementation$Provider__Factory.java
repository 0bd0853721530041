/*
 * Toothpick factory for the Provider wrapper. It asks the given scope for the session end
 * processor and passes that instance to the Provider constructor.
 */
package com.torrodex.coach.domain.activity.processing.coaching.sessionEnd;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingSessionEndProcessorImplementation$Provider__Factory implements Factory<CoachingSessionEndProcessorImplementation.Provider> {
  @Override
  public CoachingSessionEndProcessorImplementation.Provider createInstance(Scope scope) {
    com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation targetInstance = getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation.class);
    return new com.torrodex.coach.domain.activity.processing.coaching.sessionEnd.CoachingSessionEndProcessorImplementation.Provider(targetInstance);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the scope passed in unchanged, so the processor is looked up in the caller's scope.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // Every annotation flag here is false, so no singleton, scope or releasable behaviour is
    // declared, and createInstance builds a new Provider on each call.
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
