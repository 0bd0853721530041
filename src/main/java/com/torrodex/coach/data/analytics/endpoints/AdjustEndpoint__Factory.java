/*
 * Builds AdjustEndpoint for Toothpick from an android Context and the BuildConfiguration, both
 * resolved from the caller's scope. Every annotation flag is false, so the scope keeps no
 * instance, and each resolution gives a new endpoint with its own initialized flag and consent
 * state.
 */
package com.torrodex.coach.data.analytics.endpoints;

import toothpick.Factory;
import toothpick.Scope;

public final class AdjustEndpoint__Factory implements Factory<AdjustEndpoint> {
  @Override
  public AdjustEndpoint createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AdjustEndpoint(targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
