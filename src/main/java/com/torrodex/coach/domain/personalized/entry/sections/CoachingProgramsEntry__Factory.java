/*
 * Toothpick Factory that creates a new CoachingProgramsEntry by pulling each of its ten
 * constructor dependencies from the scope it is given. Every annotation flag reports false, so
 * Toothpick treats the binding as unscoped and does not keep or release the instance itself.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingProgramsEntry__Factory implements Factory<CoachingProgramsEntry> {

  @Override
  public CoachingProgramsEntry createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency below resolves from the caller's
    // scope or the scopes above it.
    Scope toothpickScope = getTargetScope(scope);
    PersonalizedCacheGatewayApi cacheGatewayApi =
        toothpickScope.getInstance(PersonalizedCacheGatewayApi.class);
    SchedulersWrapper schedulersWrapper = toothpickScope.getInstance(SchedulersWrapper.class);
    UserFavoriteInfoEntry favoriteInfoEntry =
        toothpickScope.getInstance(UserFavoriteInfoEntry.class);
    UserTopInfoEntry topInfoEntry =
        toothpickScope.getInstance(UserTopInfoEntry.class);
    UserLastSessionsInfoEntry historyInfoEntry =
            toothpickScope.getInstance(UserLastSessionsInfoEntry.class);
    ProgramsUnderwayEntry programsUnderwayEntry =
            toothpickScope.getInstance(ProgramsUnderwayEntry.class);
    CoachingCatalogFetcherGateway coachingGateway =
            toothpickScope.getInstance(CoachingCatalogFetcherGateway.class);
    CoachingProvider coachingProvider =
            toothpickScope.getInstance(CoachingProvider.class);
    AppLanguageInteractor appLanguageInteractor =
            toothpickScope.getInstance(AppLanguageInteractor.class);
    FeatureConfigurationGatewayApi featureConfigurationGatewayApi =
            toothpickScope.getInstance(FeatureConfigurationGatewayApi.class);
    // Arguments follow the constructor's parameter order. All ten types differ, so putting two in
    // the wrong order fails to compile instead of silently swapping dependencies.
    return new CoachingProgramsEntry(cacheGatewayApi, schedulersWrapper, favoriteInfoEntry, topInfoEntry, historyInfoEntry, programsUnderwayEntry, coachingGateway, coachingProvider, appLanguageInteractor, featureConfigurationGatewayApi);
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
  public boolean hasSingletonAnnotation() {
    // False means Toothpick does not cache the created instance in the scope; each createInstance
    // call builds another entry with its own helpers.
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

  /**
   * These flags and getTargetScope assume CoachingProgramsEntry carries no scope, singleton or
   * releasable annotation. Adding one to that class means updating them together.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
