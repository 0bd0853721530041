/*
 * Builds AdjustEndpoint.Provider for Toothpick: createInstance resolves an AdjustEndpoint from the
 * caller's scope and wraps it in a new Provider. All annotation flags are false, so the scope
 * keeps no Provider, and each one gets whatever endpoint the scope resolves at that moment.
 */
package com.torrodex.coach.data.analytics.endpoints;

import toothpick.Factory;
import toothpick.Scope;

public final class AdjustEndpoint$Provider__Factory implements Factory<AdjustEndpoint.Provider> {
  @Override
  public AdjustEndpoint.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AdjustEndpoint.Provider(targetScope.getInstance(AdjustEndpoint.class));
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
