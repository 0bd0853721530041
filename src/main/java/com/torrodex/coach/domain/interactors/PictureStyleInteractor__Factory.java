/*
 * Builds PictureStyleInteractor for Toothpick around a single SharePictureEditor, looked up in the
 * scope given to createInstance.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PictureStyleInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PictureStyleInteractor__Factory implements Factory<PictureStyleInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PictureStyleInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The interactor gets whatever editor this scope resolves. It shares edits with the preview,
    // share and values interactors only when their lookups return the same instance.
    com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor editor = scope$$.getInstance(com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor.class);
    return new PictureStyleInteractor(editor);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No scope annotation is reported, so scoping is left to the binding.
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
