/*
 * Builds a FavoritePreviewKeeper around a FavoritePreviewPublisher from the caller's scope. A new
 * keeper is made on each call, and no scope, singleton or releasable binding is declared.
 */
package com.torrodex.coach.domain.favorites;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of FavoritePreviewKeeper: builds it with its constructor's dependencies from the caller's scope.
 */
public final class FavoritePreviewKeeper__Factory implements Factory<FavoritePreviewKeeper> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public FavoritePreviewKeeper createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // FavoritePreviewPublisher__Factory makes a new publisher per call, so whether several keepers
    // share one publisher depends on the scope's binding.
    com.torrodex.coach.domain.favorites.FavoritePreviewPublisher publisher = scope$$.getInstance(com.torrodex.coach.domain.favorites.FavoritePreviewPublisher.class);
    return new FavoritePreviewKeeper(publisher);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
