/*
 * Toothpick factory for TotalValueProcessorImplementation.Provider: it resolves a
 * TotalValueProcessorImplementation from the scope it is given and wraps it, reporting none of the
 * scope, singleton or releasable annotations.
 */
package com.torrodex.coach.domain.activity.processing.coaching.total;

import toothpick.Factory;
import toothpick.Scope;

public final class TotalValueProcessorImplementation$Provider__Factory implements Factory<TotalValueProcessorImplementation.Provider> {
  @Override
  public TotalValueProcessorImplementation.Provider createInstance(Scope scope) {
    // The scope builds or returns the implementation, so its milestone source dependency is
    // resolved there and not here.
    TotalValueProcessorImplementation targetInstance = getTargetScope(scope).getInstance(TotalValueProcessorImplementation.class);
    return new TotalValueProcessorImplementation.Provider(targetInstance);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
