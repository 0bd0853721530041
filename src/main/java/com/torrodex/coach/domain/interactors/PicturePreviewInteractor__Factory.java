/*
 * Builds PicturePreviewInteractor for Toothpick: the SharePictureEditor and the ShareGateway are
 * resolved from the target scope and passed, in that order, to its constructor.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PicturePreviewInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PicturePreviewInteractor__Factory implements Factory<PicturePreviewInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PicturePreviewInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The preview, share, style and values factories each look up a SharePictureEditor. Whether
    // they get one shared editor depends on its binding, not on these factories.
    com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor editor = scope$$.getInstance(com.torrodex.coach.domain.realEntities.overlay.SharePictureEditor.class);
    com.torrodex.coach.domain.gateways.ShareGateway shareProvider = scope$$.getInstance(com.torrodex.coach.domain.gateways.ShareGateway.class);
    return new PicturePreviewInteractor(editor, shareProvider);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so this factory requests no scoping or caching of the interactor.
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
