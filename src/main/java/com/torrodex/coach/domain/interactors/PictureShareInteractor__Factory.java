/*
 * Builds PictureShareInteractor for Toothpick from three dependencies resolved in the target
 * scope: the error classifier, the SharePictureEditor and FilesApi. They are passed to the
 * constructor in that order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PictureShareInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PictureShareInteractor__Factory implements Factory<PictureShareInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PictureShareInteractor createInstance(Scope scope) {
    // The target scope is the scope passed in, so all three lookups run there. A lookup that
    // throws stops the rest, and no interactor is built.
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifierApi = scope$$.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor editor = scope$$.getInstance(com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor.class);
    com.torrodex.coach.domain.gateways.FilesApi filesApi = scope$$.getInstance(com.torrodex.coach.domain.gateways.FilesApi.class);
    return new PictureShareInteractor(errorClassifierApi, editor, filesApi);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * This flag and the others are false, so each createInstance call yields a new interactor unless
   * its binding caches it.
   */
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
