/*
 * Toothpick factory that builds an ImagesCacheInteractor from a network gateway and an HTTP
 * meta-cache gateway taken from the given scope. Each createInstance call constructs a new object,
 * and every annotation flag reports false.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.HttpMetaCacheGatewayApi;
import com.torrodex.coach.domain.gateways.NetworkGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ImagesCacheInteractor$$Factory implements Factory<ImagesCacheInteractor> {
  @Override public ImagesCacheInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NetworkGatewayApi network = targetScope.getInstance(NetworkGatewayApi.class);
    HttpMetaCacheGatewayApi cache = targetScope.getInstance(HttpMetaCacheGatewayApi.class);
    // Arguments follow the constructor order, network first and cache second.
    return new ImagesCacheInteractor(network, cache);
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * The incoming scope is returned as is, so both lookups run in the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
