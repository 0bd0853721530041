/*
 * Builds a SharePictureMapImageGateway from five dependencies resolved in one Toothpick scope: the
 * map object, a MapStyleProvider, the Android Context, a BitmapSaver and a SchedulersWrapper.
 * MapStyleProvider and BitmapSaver come from the factories above, which take no and one dependency
 * respectively. No scope, singleton or releasable marking is declared, and the target scope is the
 * incoming one.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePictureMapImageGateway__Factory implements Factory<SharePictureMapImageGateway> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public SharePictureMapImageGateway createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The five lookups run one after another in the target scope, and all of them finish before
    // the constructor call.
    com.torrodex.map.DecathlonMap decathlonMap = (com.torrodex.map.DecathlonMap) scope$$.getInstance(com.torrodex.map.DecathlonMap.class);
    com.torrodex.coach.data.images.overlay.MapStyleProvider mapStyleProvider = (com.torrodex.coach.data.images.overlay.MapStyleProvider) scope$$.getInstance(com.torrodex.coach.data.images.overlay.MapStyleProvider.class);
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    com.torrodex.coach.data.images.overlay.BitmapSaver bitmapSaver = (com.torrodex.coach.data.images.overlay.BitmapSaver) scope$$.getInstance(com.torrodex.coach.data.images.overlay.BitmapSaver.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope$$.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The argument order matches the constructor: map, style provider, context, bitmap saver,
    // schedulers.
    return new SharePictureMapImageGateway(decathlonMap, mapStyleProvider, context, bitmapSaver, schedulersWrapper);
  }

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

  /**
   * Returning the incoming scope means each dependency is resolved wherever the gateway is
   * requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
