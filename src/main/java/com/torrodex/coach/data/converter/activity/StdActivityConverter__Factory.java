/*
 * Builds a StdActivityConverter for Toothpick by resolving a SportResourcesGatewayApi from the
 * requesting scope and passing it to the constructor. All flag methods return false, so the
 * converter is unscoped and not shared.
 */
package com.torrodex.coach.data.converter.activity;

import toothpick.Factory;
import toothpick.Scope;

public final class StdActivityConverter__Factory implements Factory<com.torrodex.coach.data.converter.activity.StdActivityConverter> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.converter.activity.StdActivityConverter createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The gateway is requested by its class key in the caller's scope and comes from whatever that
    // scope or its parents bind to it. The cast assumes the scope returns an instance of that
    // type.
    com.torrodex.coach.data.converter.activity.StdActivityConverter injectClass0 = new com.torrodex.coach.data.converter.activity.StdActivityConverter((com.torrodex.coach.domain.gateways.SportResourcesGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.SportResourcesGatewayApi.class));
    return injectClass0;
  }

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
