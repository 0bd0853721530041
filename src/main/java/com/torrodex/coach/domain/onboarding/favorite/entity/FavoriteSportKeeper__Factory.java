/*
 * Builds FavoriteSportKeeper instances for Toothpick, passing in the FavoriteSportPublisher that
 * the requesting scope resolves. The keeper is reported as neither scoped, singleton nor
 * releasable.
 */
package com.torrodex.coach.domain.onboarding.favorite.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteSportKeeper__Factory implements Factory<FavoriteSportKeeper> {

  @Override
  public FavoriteSportKeeper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FavoriteSportPublisher favoriteSportPublisher = scope.getInstance(FavoriteSportPublisher.class);
    // The keeper's constructor publishes an empty choice state at once, so each keeper built here
    // replaces the current value held by that publisher.
    FavoriteSportKeeper favoriteSportKeeper = new FavoriteSportKeeper(favoriteSportPublisher);
    return favoriteSportKeeper;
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
