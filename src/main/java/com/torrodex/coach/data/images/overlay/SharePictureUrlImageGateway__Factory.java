/*
 * Builds a SharePictureUrlImageGateway from the Android Context, a BitmapSaver and a
 * SchedulersWrapper, all resolved in the requesting scope. It takes the same three dependencies,
 * in the same order, as the user-image gateway factory below. Every annotation check returns
 * false, and the target scope is the one passed in.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePictureUrlImageGateway__Factory implements Factory<SharePictureUrlImageGateway> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public SharePictureUrlImageGateway createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    com.torrodex.coach.data.images.overlay.BitmapSaver bitmapSaver = (com.torrodex.coach.data.images.overlay.BitmapSaver) scope$$.getInstance(com.torrodex.coach.data.images.overlay.BitmapSaver.class);
    // The schedulers are resolved last and passed as the constructor's third argument.
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The argument order is context, bitmap saver, schedulers, as the constructor expects.
    return new SharePictureUrlImageGateway(context, bitmapSaver, schedulersWrapper);
  }

  /**
   * All five flags are false, so the type is not singleton, releasable or bound to a named scope.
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
