/*
 * Toothpick factory for StatisticsInteractor. createInstance resolves the fetcher, history
 * repository, activity cache, statistics preferences, data converter, date helper, scheduler
 * wrapper and error classifier from the given scope, then calls the constructor with them.
 * getTargetScope returns the argument itself, and every annotation flag is false.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class StatisticsInteractor__Factory implements Factory<StatisticsInteractor> {
  @Override
  public StatisticsInteractor createInstance(Scope scope) {
    Scope toothpick_injectables_targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ActivityPeriodFetcher fetcher = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.ActivityPeriodFetcher.class);
    com.torrodex.coach.domain.gateways.HistoryGatewayApi repository = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.HistoryGatewayApi.class);
    com.torrodex.coach.domain.gateways.ActivityCache cache = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.ActivityCache.class);
    com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter preferences = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredStatisticsFilter.class);
    com.torrodex.coach.domain.gateways.StatisticsDataConverter converter = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.StatisticsDataConverter.class);
    com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper dateTimeHelper = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.helper.statistics.StatisticsDateHelper.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifier = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Construction has effects: the constructor reads the preferred metric and sport and
    // immediately subscribes to the user-sports fetch, so each instance built here starts that
    // work.
    com.torrodex.coach.domain.interactors.StatisticsInteractor statisticsInteractor = new com.torrodex.coach.domain.interactors.StatisticsInteractor(fetcher, repository, cache, preferences, converter, dateTimeHelper, schedulers, errorClassifier);
    return statisticsInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Since no singleton or scope annotation is reported, two injections can yield two interactors,
   * each with its own chart state and its own subject.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
