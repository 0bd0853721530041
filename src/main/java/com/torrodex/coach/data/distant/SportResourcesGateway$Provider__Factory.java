/*
 * Toothpick factory for the nested Provider of SportResourcesGateway. Each call resolves the
 * gateway from the caller's scope and builds a new Provider around it. Every annotation query
 * returns false, so no scoping or singleton caching is declared here.
 */
package com.torrodex.coach.data.distant;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of SportResourcesGateway.Provider: builds it with its constructor's dependencies from the caller's scope.
 */
public final class SportResourcesGateway$Provider__Factory implements Factory<SportResourcesGateway.Provider> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public SportResourcesGateway.Provider createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The gateway is looked up in the caller's own scope, so its lifetime follows that scope's
    // bindings rather than anything set in this factory.
    com.torrodex.coach.data.distant.SportResourcesGateway it = scope$$.getInstance(com.torrodex.coach.data.distant.SportResourcesGateway.class);
    return new SportResourcesGateway.Provider(it);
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
