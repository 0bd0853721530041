/*
 * Builds a FavoritesInteractor for Toothpick by resolving nine dependencies from the scope passed
 * in and handing them to the constructor. Besides gateways, schedulers and the error classifier,
 * it pulls in the app language interactor, the favorite preview keeper and publisher, and the
 * login events publisher, all through the same scope. getTargetScope returns that scope unchanged.
 * All annotation flags are false, so the factory asks for no scoping, singleton caching or
 * release.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.favorites.FavoritePreviewKeeper;
import com.torrodex.coach.domain.favorites.FavoritePreviewPublisher;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.FavoritesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.user.LoginEventsPublisher;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoritesInteractor__Factory implements Factory<FavoritesInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public FavoritesInteractor createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    FavoritesGatewayApi favoritesGatewayApi = toothpick_scope.getInstance(FavoritesGatewayApi.class);
    CoachingCatalogFetcherGateway coachingCatalogFetcherGateway = toothpick_scope.getInstance(CoachingCatalogFetcherGateway.class);
    ArticlesGatewayApi articlesGatewayApi = toothpick_scope.getInstance(ArticlesGatewayApi.class);
    // AppLanguageInteractor is resolved through the same scope, so obtaining it may build that
    // interactor before this factory continues.
    AppLanguageInteractor appLanguageInteractor = toothpick_scope.getInstance(AppLanguageInteractor.class);
    FavoritePreviewKeeper favoritePreviewKeeper = toothpick_scope.getInstance(FavoritePreviewKeeper.class);
    FavoritePreviewPublisher favoritePreviewPublisher = toothpick_scope.getInstance(FavoritePreviewPublisher.class);
    LoginEventsPublisher loginEventsPublisher = toothpick_scope.getInstance(LoginEventsPublisher.class);
    SchedulersWrapper schedulersWrapper = toothpick_scope.getInstance(SchedulersWrapper.class);
    ErrorClassifierApi errorClassifierApi = toothpick_scope.getInstance(ErrorClassifierApi.class);
    // Each call constructs a new FavoritesInteractor; the keeper and the publishers are shared
    // with other objects only if the scope binds them that way.
    return new FavoritesInteractor(favoritesGatewayApi, coachingCatalogFetcherGateway, articlesGatewayApi, appLanguageInteractor, favoritePreviewKeeper, favoritePreviewPublisher, loginEventsPublisher, schedulersWrapper, errorClassifierApi);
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
}
