/*
 * Toothpick factory for the nested Provider of StatisticsDataConverterImplementation. It resolves
 * the converter from the requesting scope and wraps it in a new Provider object. All five
 * annotation queries return false, so this factory declares no scope, singleton or releasable
 * caching for the Provider.
 */
package com.torrodex.coach.data.converter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of StatisticsDataConverterImplementation.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class StatisticsDataConverterImplementation$Provider__Factory implements Factory<StatisticsDataConverterImplementation.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public StatisticsDataConverterImplementation.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The target scope is the caller's scope, so the converter handed over is whatever that
    // scope's bindings supply; a failure to resolve it surfaces here, before any Provider exists.
    com.torrodex.coach.data.converter.StatisticsDataConverterImplementation it = scope$$.getInstance(com.torrodex.coach.data.converter.StatisticsDataConverterImplementation.class);
    return new StatisticsDataConverterImplementation.Provider(it);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
