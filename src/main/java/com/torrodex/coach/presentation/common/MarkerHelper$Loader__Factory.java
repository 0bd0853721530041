/*
 * Lets Toothpick build a MarkerHelper.Loader on request by fetching the Context bound in the
 * asking scope and passing it to the loader's constructor. No scope, singleton or releasable rule
 * applies, so each injection gets a new loader.
 */
package com.torrodex.coach.presentation.common;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of MarkerHelper.Loader: builds it with its constructor's dependencies from the caller's scope.
 */
public final class MarkerHelper$Loader__Factory implements Factory<MarkerHelper.Loader> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public MarkerHelper.Loader createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    return new MarkerHelper.Loader(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // The loader is built from the scope it is asked from, so that scope, or one above it, must
    // bind a Context.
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
