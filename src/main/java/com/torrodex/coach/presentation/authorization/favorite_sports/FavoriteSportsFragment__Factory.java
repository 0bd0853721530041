/*
 * Produces FavoriteSportsFragment instances: a plain constructor call, then
 * FavoriteSportsFragment__MemberInjector fills the fields from the requesting scope, which
 * getTargetScope passes back unchanged.
 */
package com.torrodex.coach.presentation.authorization.favorite_sports;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoriteSportsFragment__Factory implements Factory<FavoriteSportsFragment> {
  /**
   * One injector is held per factory and reused for each fragment it builds.
   */
  private MemberInjector<FavoriteSportsFragment> memberInjector = new FavoriteSportsFragment__MemberInjector();

  @Override
  public FavoriteSportsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FavoriteSportsFragment favoriteSportsFragment = new FavoriteSportsFragment();
    memberInjector.inject(favoriteSportsFragment, targetScope);
    return favoriteSportsFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These five flags all answer false, so no scope, singleton or releasable annotation is reported
   * for the fragment.
   */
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
