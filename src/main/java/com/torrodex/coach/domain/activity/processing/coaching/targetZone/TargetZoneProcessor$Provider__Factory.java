/*
 * Toothpick factory for TargetZoneProcessor.Provider. It looks up the processor in the scope
 * returned by getTargetScope and wraps it in a new Provider.
 */
package com.torrodex.coach.domain.activity.processing.coaching.targetZone;

import toothpick.Factory;
import toothpick.Scope;

public final class TargetZoneProcessor$Provider__Factory implements Factory<TargetZoneProcessor.Provider> {
  @Override
  public TargetZoneProcessor.Provider createInstance(Scope scope) {
    com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor targetInstance = getTargetScope(scope).getInstance(com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor.class);
    return new com.torrodex.coach.domain.activity.processing.coaching.targetZone.TargetZoneProcessor.Provider(targetInstance);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is used exactly as given.
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    // All five flags report false, so no singleton, scope or releasable annotation is declared for
    // the Provider.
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
