/*
 * Builds UpdateAppPreferences for Toothpick from the Context found in the scope it is handed;
 * every flag method answers false, and each createInstance call constructs a new object.
 */
package com.torrodex.coach.data.preferences;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAppPreferences__Factory implements Factory<UpdateAppPreferences> {
  @Override public UpdateAppPreferences createInstance(Scope scope) {
    // Resolving in the scope passed in means the Context comes from wherever the injection was
    // asked for.
    Scope targetScope = getTargetScope(scope);
    return new UpdateAppPreferences(targetScope.getInstance(android.content.Context.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
}
