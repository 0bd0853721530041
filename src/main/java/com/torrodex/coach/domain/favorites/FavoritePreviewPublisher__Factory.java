/*
 * Creates a FavoritePreviewPublisher through its no-argument constructor, a new object on each
 * call. It declares no singleton, so any sharing with FavoritePreviewKeeper rests on the scope's
 * binding.
 */
package com.torrodex.coach.domain.favorites;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of FavoritePreviewPublisher: builds it with its constructor's dependencies from the caller's scope.
 */
public final class FavoritePreviewPublisher__Factory implements Factory<FavoritePreviewPublisher> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public FavoritePreviewPublisher createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);

    // No dependency is read from the scope, because the constructor takes none.
    return new FavoritePreviewPublisher();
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
