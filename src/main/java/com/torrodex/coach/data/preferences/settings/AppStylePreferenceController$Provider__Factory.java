/*
 * Lets Toothpick create AppStylePreferenceController.Provider objects: createInstance fetches an
 * AppStylePreferenceController from the caller's scope and wraps it in a new Provider, so the
 * Provider holds whichever controller that scope hands out.
 */
package com.torrodex.coach.data.preferences.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AppStylePreferenceController.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AppStylePreferenceController$Provider__Factory implements Factory<AppStylePreferenceController.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AppStylePreferenceController.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The controller is requested from the scope rather than constructed here, so a binding of the
    // controller class in that scope decides the instance; otherwise its own factory builds one
    // from the Context.
    com.torrodex.coach.data.preferences.settings.AppStylePreferenceController it = scope$$.getInstance(com.torrodex.coach.data.preferences.settings.AppStylePreferenceController.class);
    return new AppStylePreferenceController.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag answers false, so the Provider is not cached in any scope.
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
