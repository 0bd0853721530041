/*
 * Supplies an AppDatabaseProvider built from the Android Context that the requesting scope
 * resolves.
 */
package com.torrodex.coach.data.local;

import toothpick.Factory;
import toothpick.Scope;

public final class AppDatabaseProvider__Factory implements Factory<AppDatabaseProvider> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public AppDatabaseProvider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The Context comes from the target scope, which here is the scope passed in.
    android.content.Context context = (android.content.Context) scope$$.getInstance(android.content.Context.class);
    return new AppDatabaseProvider(context);
  }

  /**
   * All five annotation checks return false, so no singleton, releasable or scope marking applies
   * to this type.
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
