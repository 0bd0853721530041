/*
 * Builds UserFavoriteInfoEntry for the Toothpick injector, pulling each of its six constructor
 * dependencies from the scope it is given. It reports no scope, singleton, provides-singleton,
 * releasable or provides-releasable annotation, so this factory does not declare the entry as
 * scoped or shared.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.user.UserStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Provides factory of {@link UserFavoriteInfoEntry}
 */
public final class UserFavoriteInfoEntry__Factory implements Factory<UserFavoriteInfoEntry> {
  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public UserFavoriteInfoEntry createInstance(Scope scope) {
    // The target scope is the requesting scope unchanged, so every dependency resolves from where
    // the entry is requested.
    Scope targetScope = getTargetScope(scope);
    UserStateInteractor userInteractor = targetScope.getInstance(UserStateInteractor.class);
    FavoriteSportsGatewayApi favoriteSportsGateway = targetScope.getInstance(FavoriteSportsGatewayApi.class);
    PersonalizedCacheGatewayApi personalizedCacheGateway = targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    FeatureConfigurationGatewayApi featureConfigurationGateway = targetScope.getInstance(FeatureConfigurationGatewayApi.class);
    AppLanguageInteractor appLanguageInteractor = targetScope.getInstance(AppLanguageInteractor.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // Arguments follow the constructor's parameter order. The cache gateway goes third and the
    // feature configuration gateway fourth, so a change to the constructor signature must be
    // mirrored here.
    return new UserFavoriteInfoEntry(userInteractor, favoriteSportsGateway, personalizedCacheGateway, featureConfigurationGateway, appLanguageInteractor, schedulersWrapper);
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
