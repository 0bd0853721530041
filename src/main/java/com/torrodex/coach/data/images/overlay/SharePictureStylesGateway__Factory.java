/*
 * Supplies a SharePictureStylesGateway built from the CommonRemoteConfig that the requesting scope
 * resolves. There is no scope, singleton or releasable marking, and getTargetScope returns its
 * input.
 */
package com.torrodex.coach.data.images.overlay;

import toothpick.Factory;
import toothpick.Scope;

public final class SharePictureStylesGateway__Factory implements Factory<SharePictureStylesGateway> {

  @SuppressWarnings({ "unchecked", "deprecation" })
  @Override public SharePictureStylesGateway createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    // The remote config object is the gateway's only dependency, and it is looked up in the target
    // scope.
    com.torrodex.coach.data.config.source.CommonRemoteConfig commonRemoteConfig = (com.torrodex.coach.data.config.source.CommonRemoteConfig) scope$$.getInstance(com.torrodex.coach.data.config.source.CommonRemoteConfig.class);
    return new SharePictureStylesGateway(commonRemoteConfig);
  }

  /**
   * Each annotation check answers false for this type.
   */
  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
