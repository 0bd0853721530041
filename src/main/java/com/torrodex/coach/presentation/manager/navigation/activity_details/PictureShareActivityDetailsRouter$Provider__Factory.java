/*
 * Creates a PictureShareActivityDetailsRouter.Provider from the PictureShareActivityDetailsRouter
 * that the given scope resolves, asking for the router anew each time. The target scope is the one
 * passed in, and all annotation flags are false, so Toothpick treats each provider as unscoped and
 * caches none.
 */
package com.torrodex.coach.presentation.manager.navigation.activity_details;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PictureShareActivityDetailsRouter.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PictureShareActivityDetailsRouter$Provider__Factory implements Factory<PictureShareActivityDetailsRouter.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PictureShareActivityDetailsRouter.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The router is looked up in the caller's scope; whether it is shared depends on how that
    // scope binds it.
    com.torrodex.coach.presentation.manager.navigation.activity_details.PictureShareActivityDetailsRouter it = scope$$.getInstance(com.torrodex.coach.presentation.manager.navigation.activity_details.PictureShareActivityDetailsRouter.class);
    return new PictureShareActivityDetailsRouter.Provider(it);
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
