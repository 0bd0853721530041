/*
 * Builds a SharePictureCombiner from a BitmapSaver looked up in the requesting scope. Since
 * BitmapSaver's own factory answers false to every annotation check too, the combiner and the
 * saver it gets both belong to the caller's scope.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePictureCombiner__Factory implements Factory<SharePictureCombiner> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public SharePictureCombiner createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The BitmapSaver is resolved in the target scope before the combiner is constructed.
    com.torrodex.coach.data.images.overlay.BitmapSaver bitmapSaver = (com.torrodex.coach.data.images.overlay.BitmapSaver) scope$$.getInstance(com.torrodex.coach.data.images.overlay.BitmapSaver.class);
    return new SharePictureCombiner(bitmapSaver);
  }

  /**
   * No annotation flag is set, so Toothpick does not treat this type as scoped, singleton or
   * releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
