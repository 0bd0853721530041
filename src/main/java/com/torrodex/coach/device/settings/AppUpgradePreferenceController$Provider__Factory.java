/*
 * Builds an AppUpgradePreferenceController.Provider around the controller that the requesting
 * scope resolves. createInstance first calls getTargetScope, which returns the given scope as it
 * is, and then resolves the controller there, so the wrapped controller is whatever that scope
 * binds.
 */
package com.torrodex.coach.device.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AppUpgradePreferenceController.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AppUpgradePreferenceController$Provider__Factory implements Factory<AppUpgradePreferenceController.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AppUpgradePreferenceController.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.device.settings.AppUpgradePreferenceController instance = scope$$.getInstance(com.torrodex.coach.device.settings.AppUpgradePreferenceController.class);
    return new AppUpgradePreferenceController.Provider(instance);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick ties this factory to no scope and caches nothing. Every
   * createInstance call therefore returns a new Provider.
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
