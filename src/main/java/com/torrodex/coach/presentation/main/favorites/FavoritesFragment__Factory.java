/*
 * Creates FavoritesFragment instances for Toothpick by calling the no-argument constructor and
 * then letting FavoritesFragment__MemberInjector fill its fields from the caller's scope.
 */
package com.torrodex.coach.presentation.main.favorites;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class FavoritesFragment__Factory implements Factory<FavoritesFragment> {
  /**
   * Created once with the factory and reused for every fragment instance.
   */
  private MemberInjector<FavoritesFragment> memberInjector = new FavoritesFragment__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public FavoritesFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FavoritesFragment favoritesFragment = new FavoritesFragment();
    // Callers receive the fragment only after injection has run on it.
    memberInjector.inject(favoritesFragment, scope);
    return favoritesFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
