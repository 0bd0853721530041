/*
 * Supplies StatisticsFetcher to the Toothpick injector, combining a StdManager and a
 * DCSportGatewayApi resolved from the requesting scope. Every flag method returns false, so the
 * fetcher is unscoped and rebuilt for each request.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StatisticsFetcher__Factory implements Factory<StatisticsFetcher> {
  @Override
  public StatisticsFetcher createInstance(Scope scope) {
    // Both dependencies are read from the same target scope, so they come from the scope chain of
    // whatever asked for the fetcher.
    Scope targetScope = getTargetScope(scope);
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    DCSportGatewayApi sportGatewayApi = targetScope.getInstance(DCSportGatewayApi.class);
    StatisticsFetcher statisticsFetcher = new StatisticsFetcher(stdManager, sportGatewayApi);
    return statisticsFetcher;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
