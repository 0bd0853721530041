package com.torrodex.coach.domain.onboarding.favorite.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class FavoriteSportPublisher__Factory implements Factory<FavoriteSportPublisher> {

  /**
   * There are no dependencies, so the scope is ignored. Each call returns a new publisher with no
   * cached state.
   */
  @Override
  public FavoriteSportPublisher createInstance(Scope scope) {
    FavoriteSportPublisher favoriteSportPublisher = new FavoriteSportPublisher();
    return favoriteSportPublisher;
  }

  /**
   * Flags are all false: the factory never reuses an instance.
   */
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
