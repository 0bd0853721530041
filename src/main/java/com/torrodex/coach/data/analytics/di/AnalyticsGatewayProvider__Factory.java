/*
 * createInstance looks up the analytics, Batch and Adjust endpoints, the BuildConfiguration and
 * the SchedulersWrapper in the target scope. It passes them to the AnalyticsGatewayProvider
 * constructor in that order. The lookups run left to right, so one that fails stops the rest.
 * getTargetScope returns the caller's scope, and all annotation flags are false, so no provider
 * instance is kept.
 */
package com.torrodex.coach.data.analytics.di;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsGatewayProvider__Factory implements Factory<AnalyticsGatewayProvider> {
  @Override
  public AnalyticsGatewayProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AnalyticsGatewayProvider(targetScope.getInstance(com.torrodex.coach.data.analytics.endpoints.AnalyticsEndpoint.class), targetScope.getInstance(com.torrodex.coach.data.analytics.endpoints.BatchEndpoint.class), targetScope.getInstance(com.torrodex.coach.data.analytics.endpoints.AdjustEndpoint.class), targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class), targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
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
