/*
 * Provides a StatisticsDataConverterImplementation to Toothpick through its no-argument
 * constructor and ignores the scope argument entirely.
 */
package com.torrodex.coach.data.converter;

import toothpick.Factory;
import toothpick.Scope;

public final class StatisticsDataConverterImplementation__Factory implements Factory<com.torrodex.coach.data.converter.StatisticsDataConverterImplementation> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.converter.StatisticsDataConverterImplementation createInstance(
      Scope scope) {
    // The instance is returned right after construction with no further injection step, so only
    // what the constructor sets up is initialised.
    com.torrodex.coach.data.converter.StatisticsDataConverterImplementation injectClass0 = new com.torrodex.coach.data.converter.StatisticsDataConverterImplementation();
    return injectClass0;
  }

  /**
   * The flags that follow all return false, so Toothpick treats the converter as unscoped and
   * builds a new one per request.
   */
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
