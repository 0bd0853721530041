/*
 * Builds FollowUpStatisticsInteractor for Toothpick from a StatisticsDataConverter and a
 * StatisticsDateHelper found by type in the caller's scope. No scope or singleton flag is set, so
 * each call yields a new interactor with its own metric and sport selections, starting again from
 * duration and all sports.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for FollowUpStatisticsInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class FollowUpStatisticsInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.StatisticsDataConverter param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.StatisticsDataConverter.class);
    com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper param2 = targetScope.getInstance(com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper.class);
    // Converter first and date helper second, as the constructor expects; neither lookup carries a
    // qualifier.
    return new com.torrodex.coach.domain.interactors.FollowUpStatisticsInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
