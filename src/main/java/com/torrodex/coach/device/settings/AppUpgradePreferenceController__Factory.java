/*
 * Builds an AppUpgradePreferenceController from the Context that the requesting scope resolves.
 * getTargetScope returns that scope unchanged, so the Context comes from its bindings.
 */
package com.torrodex.coach.device.settings;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of AppUpgradePreferenceController: builds it with its constructor's dependencies from the caller's scope.
 */
public final class AppUpgradePreferenceController__Factory implements Factory<AppUpgradePreferenceController> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public AppUpgradePreferenceController createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The Context is looked up on every call. Because every flag below is false, Toothpick keeps
    // no instance, and each call constructs a new controller.
    android.content.Context context = scope$$.getInstance(android.content.Context.class);
    return new AppUpgradePreferenceController(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no scope annotation, the factory runs in whichever scope asks for it.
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
