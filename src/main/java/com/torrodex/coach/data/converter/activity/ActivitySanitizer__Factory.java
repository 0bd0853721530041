/*
 * Builds ActivitySanitizer instances for the Toothpick injector: createInstance looks up an
 * AllowedMetricsProvider in the target scope and passes it to the constructor. The target scope is
 * simply the scope passed in, and every annotation query answers false, so no scope, singleton or
 * releasable annotation is reported.
 */
package com.torrodex.coach.data.converter.activity;

import com.torrodex.coach.data.converter.activity.metrics.AllowedMetricsProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ActivitySanitizer__Factory implements Factory<ActivitySanitizer> {

  @Override
  public ActivitySanitizer createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup goes through getTargetScope, so if that method ever returned a different scope,
    // the dependency would be resolved there instead.
    AllowedMetricsProvider allowedMetricsProvider = (AllowedMetricsProvider) targetScope.getInstance(AllowedMetricsProvider.class);
    return new ActivitySanitizer(allowedMetricsProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
