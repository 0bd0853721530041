/*
 * Supplies SportResourcesGateway to the Toothpick injector by resolving an Android Context from
 * the requesting scope and passing it to the constructor.
 */
package com.torrodex.coach.data.distant;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SportResourcesGateway__Factory implements Factory<SportResourcesGateway> {
  @Override
  public SportResourcesGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from whichever binding the scope chain holds for Context.class, and this
    // factory does not choose between application and activity contexts.
    Context context = targetScope.getInstance(Context.class);
    SportResourcesGateway sportResourcesGateway = new SportResourcesGateway(context);
    return sportResourcesGateway;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
