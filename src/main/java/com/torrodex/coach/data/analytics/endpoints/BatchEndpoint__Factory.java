/*
 * Builds BatchEndpoint for Toothpick from the android Context found in the caller's scope, its
 * only constructor argument. Every annotation flag is false, so Toothpick keeps no instance, and
 * each resolution through this factory creates a new endpoint.
 */
package com.torrodex.coach.data.analytics.endpoints;

import toothpick.Factory;
import toothpick.Scope;

public final class BatchEndpoint__Factory implements Factory<BatchEndpoint> {
  @Override
  public BatchEndpoint createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new BatchEndpoint(targetScope.getInstance(android.content.Context.class));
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
