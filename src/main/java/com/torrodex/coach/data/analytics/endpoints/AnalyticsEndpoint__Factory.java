/*
 * Builds AnalyticsEndpoint for Toothpick: createInstance resolves an android Context and an
 * XmsAnalyticsApi from the caller's scope and passes them to the constructor in that order. Every
 * annotation flag is false, so Toothpick keeps no instance in any scope, and each resolution
 * through this factory creates a new endpoint.
 */
package com.torrodex.coach.data.analytics.endpoints;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsEndpoint__Factory implements Factory<AnalyticsEndpoint> {
  @Override
  public AnalyticsEndpoint createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AnalyticsEndpoint(targetScope.getInstance(android.content.Context.class), targetScope.getInstance(com.torrodex.coach.xmsadapter.services.analytics.XmsAnalyticsApi.class));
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
