/*
 * Builds BuildConfigurationProvider for Toothpick. It resolves L10n from the target scope and
 * passes it to the constructor.
 */
package com.torrodex.coach.presentation;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of BuildConfigurationProvider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class BuildConfigurationProvider__Factory implements Factory<BuildConfigurationProvider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public BuildConfigurationProvider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.presentation.common.resources.L10n l10n = scope$$.getInstance(com.torrodex.coach.presentation.common.resources.L10n.class);
    return new BuildConfigurationProvider(l10n);
  }

  /**
   * Returns the caller's scope unchanged, so the L10n lookup happens in whichever scope asked for
   * the provider.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below are all false, telling Toothpick that the class carries no scope,
   * singleton or releasable annotation.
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
