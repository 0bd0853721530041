/*
 * Builds a VocalFrequencyPreferenceController.Provider for Toothpick around a controller taken
 * from the same scope.
 */
package com.torrodex.coach.data.preferences.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of VocalFrequencyPreferenceController.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class VocalFrequencyPreferenceController$Provider__Factory implements Factory<VocalFrequencyPreferenceController.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public VocalFrequencyPreferenceController.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // Without another binding, this lookup runs the controller's own factory, which builds a new
    // controller from the Context. Each Provider therefore wraps its own controller unless the
    // scope binds one instance.
    com.torrodex.coach.data.preferences.settings.VocalFrequencyPreferenceController controller = scope$$.getInstance(com.torrodex.coach.data.preferences.settings.VocalFrequencyPreferenceController.class);
    return new VocalFrequencyPreferenceController.Provider(controller);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * The Provider is unscoped too, so every request repeats both steps.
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
