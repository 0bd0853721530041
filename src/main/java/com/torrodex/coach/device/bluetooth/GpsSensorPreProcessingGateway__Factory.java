/*
 * Creates a GpsSensorPreProcessingGateway for Toothpick from a Context, a PermissionsProvider and
 * a Source, all looked up in the requesting scope and passed to the constructor in that order. It
 * declares no scope, singleton or releasable behaviour, so each request yields a new gateway.
 */
package com.torrodex.coach.device.bluetooth;

import toothpick.Factory;
import toothpick.Scope;

public final class GpsSensorPreProcessingGateway__Factory implements Factory<GpsSensorPreProcessingGateway> {
  @Override
  @SuppressWarnings("unchecked")
  public GpsSensorPreProcessingGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(android.content.Context.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(com.torrodex.coach.domain.boundaries.PermissionsProvider.class);
    Object parentImpl__;
    // The Source is looked up under the name "raw location source", so only a binding registered
    // under that exact name matches, and an unnamed Source binding is not used here.
    parentImpl__ = targetScope.getInstance(com.torrodex.coach.domain.tracking.source.Source.class, "raw location source");
    GpsSensorPreProcessingGateway gpsSensorPreProcessingGateway = new GpsSensorPreProcessingGateway((android.content.Context) parentImpl, (com.torrodex.coach.domain.boundaries.PermissionsProvider) parentImpl_, (com.torrodex.coach.domain.tracking.source.Source) parentImpl__);
    return gpsSensorPreProcessingGateway;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
