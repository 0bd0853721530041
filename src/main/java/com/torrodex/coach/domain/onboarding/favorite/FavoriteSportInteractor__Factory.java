/*
 * Assembles a FavoriteSportInteractor for Toothpick from six dependencies looked up in the
 * requesting scope: the favorite-sports gateway, the keeper and publisher for the sport choice,
 * the keeper and publisher for auth progress, and the error classifier. No scope, singleton or
 * releasable annotation is reported. getTargetScope returns its argument, so every lookup happens
 * in the scope that asked.
 */
package com.torrodex.coach.domain.onboarding.favorite;

import com.torrodex.coach.domain.gateways.FavoriteSportsGatewayApi;
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportKeeper;
import com.torrodex.coach.domain.onboarding.favorite.entity.FavoriteSportPublisher;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStateKeeper;
import com.torrodex.coach.domain.onboarding.progress.AuthProcessingStatePublisher;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteSportInteractor__Factory implements Factory<FavoriteSportInteractor> {

  @Override
  public FavoriteSportInteractor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FavoriteSportsGatewayApi favoriteSportsGatewayApi = scope.getInstance(FavoriteSportsGatewayApi.class);
    // Keeper and publisher are resolved separately here. FavoriteSportKeeper__Factory also asks
    // the scope for a FavoriteSportPublisher, so the interactor and the keeper share one publisher
    // only when the scope binds it as a single instance.
    FavoriteSportKeeper favoriteSportKeeper = scope.getInstance(FavoriteSportKeeper.class);
    FavoriteSportPublisher favoriteSportPublisher = scope.getInstance(FavoriteSportPublisher.class);
    AuthProcessingStateKeeper authProcessingStateKeeper = scope.getInstance(AuthProcessingStateKeeper.class);
    AuthProcessingStatePublisher authProcessingStatePublisher = scope.getInstance(AuthProcessingStatePublisher.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = scope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // Positional arguments follow the constructor's parameter order, with the gateway first and
    // the error classifier last.
    FavoriteSportInteractor favoriteSportInteractor = new FavoriteSportInteractor(favoriteSportsGatewayApi, favoriteSportKeeper, favoriteSportPublisher, authProcessingStateKeeper, authProcessingStatePublisher, errorClassifierApi);
    return favoriteSportInteractor;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
