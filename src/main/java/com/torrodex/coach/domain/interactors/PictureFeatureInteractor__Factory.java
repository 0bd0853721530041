/*
 * Builds PictureFeatureInteractor for Toothpick from one dependency, the feature configuration
 * gateway, resolved in the scope given to createInstance.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of PictureFeatureInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class PictureFeatureInteractor__Factory implements Factory<PictureFeatureInteractor> {

  /**
   * The suppression covers unchecked and raw-type warnings; the body only resolves the gateway and
   * calls the constructor.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public PictureFeatureInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi featureConfigurationGatewayApi = scope$$.getInstance(com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi.class);
    return new PictureFeatureInteractor(featureConfigurationGatewayApi);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four after it return false, so Toothpick gets no scope, singleton or release
   * request from this factory.
   */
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
