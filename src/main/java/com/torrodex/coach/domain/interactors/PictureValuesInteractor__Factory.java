/*
 * Builds PictureValuesInteractor for Toothpick from three dependencies looked up in the target
 * scope: the SharePictureEditor, the ValuesEditor and the error classifier. They are passed to the
 * constructor in that order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PictureValuesInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PictureValuesInteractor__Factory implements Factory<PictureValuesInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PictureValuesInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor editor = scope$$.getInstance(com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor.class);
    // ValuesEditor and SharePictureEditor are separate lookups; nothing here ties one to the
    // other, so each comes from its own binding.
    com.torrodex.coach.domain.realEntities.overlay.ValuesEditor valuesEditor = scope$$.getInstance(com.torrodex.coach.domain.realEntities.overlay.ValuesEditor.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifier = scope$$.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    return new PictureValuesInteractor(editor, valuesEditor, errorClassifier);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the other four flag methods return false, so the factory asks for no scope, singleton
   * or release handling.
   */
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
