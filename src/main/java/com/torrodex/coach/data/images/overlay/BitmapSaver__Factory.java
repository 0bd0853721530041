/*
 * Supplies a BitmapSaver built from the Android Context that the requesting scope resolves.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class BitmapSaver__Factory implements Factory<BitmapSaver> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public BitmapSaver createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The Context lookup runs in the target scope, which is the incoming scope unchanged.
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    return new BitmapSaver(context);
  }

  /**
   * Every flag is false, so Toothpick treats BitmapSaver as unscoped and not singleton or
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
