/*
 * Lets Toothpick obtain a RateTheAppConfigReader by invoking its no-argument constructor; the
 * scope argument is never consulted.
 */
package com.torrodex.coach.data.config.source.reader;

import toothpick.Factory;
import toothpick.Scope;

public final class RateTheAppConfigReader__Factory implements Factory<com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader createInstance(Scope scope) {
    return new com.torrodex.coach.data.config.source.reader.RateTheAppConfigReader();
  }

  /**
   * Returning the given scope unchanged, with hasScopeAnnotation false, means the reader is bound
   * to no particular scope and is rebuilt on each request.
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
