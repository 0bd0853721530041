/*
 * Lets Toothpick create AutopausePreferenceController.Provider objects: createInstance gets an
 * AutopausePreferenceController from the caller's scope and wraps it in a new Provider, so what
 * the scope supplies for the controller is what the Provider uses.
 */
package com.torrodex.coach.data.preferences.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AutopausePreferenceController.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AutopausePreferenceController$Provider__Factory implements Factory<AutopausePreferenceController.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AutopausePreferenceController.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The controller is obtained through the scope, so its binding there picks the instance; when
    // unbound, its own factory constructs one from the Context.
    com.torrodex.coach.data.preferences.settings.AutopausePreferenceController it = scope$$.getInstance(com.torrodex.coach.data.preferences.settings.AutopausePreferenceController.class);
    return new AutopausePreferenceController.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags answer false, so the Provider is not tied to any scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }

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
