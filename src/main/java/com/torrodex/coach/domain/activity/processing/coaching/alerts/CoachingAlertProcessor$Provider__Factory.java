/*
 * Builds a CoachingAlertProcessor.Provider for a Toothpick scope. It asks that same scope for a
 * CoachingAlertProcessor and wraps the returned instance, so the provider holds whatever processor
 * the scope supplies.
 */
package com.torrodex.coach.domain.activity.processing.coaching.alerts;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingAlertProcessor$Provider__Factory implements Factory<CoachingAlertProcessor.Provider> {

  @Override
  public CoachingAlertProcessor.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachingAlertProcessor implementation = (CoachingAlertProcessor) targetScope.getInstance(CoachingAlertProcessor.class);
    CoachingAlertProcessor.Provider provider = new CoachingAlertProcessor.Provider(implementation);
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags report false, so this factory declares no scope, singleton or
   * releasable behaviour for the provider it builds.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
