/*
 * Wraps a VocalPreferenceController, resolved from the requesting scope, in a
 * VocalPreferenceController.Provider for Toothpick.
 */
package com.torrodex.coach.data.preferences.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of VocalPreferenceController.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class VocalPreferenceController$Provider__Factory implements Factory<VocalPreferenceController.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public VocalPreferenceController.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // Unless the scope binds the controller to one instance, this runs the controller's factory,
    // which builds a new controller from the Context every time.
    com.torrodex.coach.data.preferences.settings.VocalPreferenceController it = scope$$.getInstance(com.torrodex.coach.data.preferences.settings.VocalPreferenceController.class);
    return new VocalPreferenceController.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * The Provider is not kept either, so each request makes a new pair.
   */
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
