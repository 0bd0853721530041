/*
 * Toothpick factory that resolves the nineteen constructor dependencies of DashboardMainInteractor
 * from the given scope and calls the constructor with them in parameter order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class DashboardMainInteractor__Factory implements Factory<DashboardMainInteractor> {
  @Override
  public DashboardMainInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all nineteen lookups go to the scope the
    // caller passed.
    Scope targetScope = getTargetScope(scope);
    // Lookups follow the constructor's parameter order, which differs from the order in which the
    // interactor declares its fields; only the parameter order matters here.
    Object param1 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource.class);
    Object param2 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.events.TrackerSensorController.class);
    Object param3 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.ServiceController.class);
    // Resolved by class from the scope; whether repeated lookups return the same instance depends
    // on how that class is bound, not on this factory.
    Object param4 = targetScope.getInstance(com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor.class);
    Object param5 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource.class);
    Object param6 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource.class);
    Object param7 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource.class);
    Object param8 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource.class);
    Object param9 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource.class);
    Object param10 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource.class);
    Object param11 = targetScope.getInstance(com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource.class);
    // Parameters 12 to 14 are the cache updater, the countdown source and the history interactor,
    // matching the constructor, which lists the countdown source before the history interactor.
    Object param12 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    Object param13 = targetScope.getInstance(com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource.class);
    // Requested from the same scope, so the history interactor's own dependencies are resolved
    // there too.
    Object param14 = targetScope.getInstance(com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor.class);
    Object param15 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.CurrentSportProvider.class);
    Object param16 = targetScope.getInstance(com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader.class);
    Object param17 = targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    // Needed only because the constructor builds its own error helper from the classifier.
    Object param18 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    Object param19 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // Arguments are positional; if a lookup above requests a different class than its cast here
    // names, the mismatch shows only at runtime as a ClassCastException.
    return new DashboardMainInteractor(
      (com.torrodex.coach.domain.realEntities.dashboard.PrimaryValuesSource) param1,
      (com.torrodex.coach.domain.activity.processing.events.TrackerSensorController) param2,
      (com.torrodex.coach.domain.boundaries.ServiceController) param3,
      (com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor) param4,
      (com.torrodex.coach.domain.realEntities.dashboard.DashboardConfigurationSource) param5,
      (com.torrodex.coach.domain.realEntities.dashboard.DashboardDurationMilestoneSource) param6,
      (com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonSource) param7,
      (com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingTitleSource) param8,
      (com.torrodex.coach.domain.realEntities.dashboard.DashboardCoachingRemainingValueSource) param9,
      (com.torrodex.coach.domain.realEntities.dashboard.ActivitySkippableSource) param10,
      (com.torrodex.coach.domain.realEntities.dashboard.ForceActivityStopSource) param11,
      (com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater) param12,
      (com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource) param13,
      (com.torrodex.coach.domain.interactors.DashboardMainHistoryInteractor) param14,
      (com.torrodex.coach.domain.boundaries.CurrentSportProvider) param15,
      (com.torrodex.coach.domain.interactors.SessionSettingsConfigurationReader) param16,
      (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) param17,
      (com.torrodex.coach.domain.gateways.ErrorClassifierApi) param18,
      (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) param19
    );
  }

  /**
   * All five annotation flags report false, so the interactor is neither bound to a scope nor kept
   * as a singleton by this factory.
   */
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returns the scope it is given, with no move to a parent or root scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
