/*
 * Supplies SumUpToolbarActionsProvider instances through the no-argument constructor, so the scope
 * passed to createInstance is never consulted.
 */
package com.torrodex.coach.presentation.common.delegates.toolbar;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SumUpToolbarActionsProvider__Factory implements Factory<SumUpToolbarActionsProvider> {
  public SumUpToolbarActionsProvider createInstance(Scope scope) {
    // Nothing is cached, as every flag below is false; each request therefore yields a new
    // provider.
    return new SumUpToolbarActionsProvider();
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
