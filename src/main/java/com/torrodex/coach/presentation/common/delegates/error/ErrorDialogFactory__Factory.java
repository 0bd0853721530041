/*
 * Supplies ErrorDialogFactory instances to Toothpick, building each one from the Android Context
 * bound in the requesting scope.
 */
package com.torrodex.coach.presentation.common.delegates.error;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ErrorDialogFactory__Factory implements Factory<ErrorDialogFactory> {
  public ErrorDialogFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Which Context arrives here is decided by the scope's binding; the factory adds no lifetime
    // rule of its own, since every flag below is false and nothing is cached.
    android.content.Context param1 = (android.content.Context)targetScope.getInstance(android.content.Context.class);
    return new ErrorDialogFactory(param1);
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
