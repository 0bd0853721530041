/*
 * Builds a SharePictureUserImageGateway from the Android Context, a BitmapSaver and a
 * SchedulersWrapper resolved in the requesting scope. Its dependencies and their order match the
 * URL-image gateway factory above. No annotation flag is set, and getTargetScope returns the
 * incoming scope.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePictureUserImageGateway__Factory implements Factory<SharePictureUserImageGateway> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public SharePictureUserImageGateway createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    com.torrodex.coach.data.images.overlay.BitmapSaver bitmapSaver = (com.torrodex.coach.data.images.overlay.BitmapSaver) scope$$.getInstance(com.torrodex.coach.data.images.overlay.BitmapSaver.class);
    // All three lookups finish before construction, and they run in the target scope.
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The constructor receives context, bitmap saver and schedulers, in that order.
    return new SharePictureUserImageGateway(context, bitmapSaver, schedulersWrapper);
  }

  /**
   * Every flag is false, so Toothpick treats this type as unscoped, non-singleton and
   * non-releasable.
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
