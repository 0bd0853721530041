/*
 * Supplies a PictureConverter whose only dependency is the Android Context resolved from the scope
 * it is asked to build in.
 */
package com.torrodex.coach.data.images;

import toothpick.Factory;
import toothpick.Scope;

public final class PictureConverter__Factory implements Factory<PictureConverter> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public PictureConverter createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    return new PictureConverter(context);
  }

  /**
   * All five annotation checks return false, so Toothpick sees this type as neither singleton,
   * releasable nor bound to a named scope.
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
