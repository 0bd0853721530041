/*
 * Toothpick factory that builds CoachingSessionsEntry by resolving its nine constructor
 * dependencies from the given scope and passing them in the constructor's order. Every annotation
 * flag reports false and getTargetScope returns the scope it receives, so each call to
 * createInstance constructs a new entry from the caller's scope.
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

@SuppressWarnings("all")
public final class CoachingSessionsEntry__Factory implements Factory<CoachingSessionsEntry> {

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

  @Override
  public Scope getTargetScope(Scope scope) {
    // The caller's scope is used as is, consistent with hasScopeAnnotation returning false.
    return scope;
  }

  @Override
  public CoachingSessionsEntry createInstance(Scope scope) {
    // Each dependency is looked up separately in the target scope, so all nine types must be
    // resolvable there or creation fails.
    Scope targetScope = getTargetScope(scope);
    PersonalizedCacheGatewayApi param1 = targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    SchedulersWrapper param2 = targetScope.getInstance(SchedulersWrapper.class);
    UserFavoriteInfoEntry param3 = targetScope.getInstance(UserFavoriteInfoEntry.class);
    UserTopInfoEntry param4 = targetScope.getInstance(UserTopInfoEntry.class);
    UserLastSessionsInfoEntry param5 = targetScope.getInstance(UserLastSessionsInfoEntry.class);
    CoachingCatalogFetcherGateway param6 = targetScope.getInstance(CoachingCatalogFetcherGateway.class);
    CoachingProvider param7 = targetScope.getInstance(CoachingProvider.class);
    FeatureConfigurationGatewayApi param8 = targetScope.getInstance(FeatureConfigurationGatewayApi.class);
    AppLanguageInteractor param9 = targetScope.getInstance(AppLanguageInteractor.class);
    // Argument order follows the constructor signature, where the favorite entry comes before the
    // top entry; since every parameter has a distinct type, a mismatched order fails to compile.
    return new CoachingSessionsEntry(param1, param2, param3, param4, param5, param6, param7, param8, param9);
  }
}
