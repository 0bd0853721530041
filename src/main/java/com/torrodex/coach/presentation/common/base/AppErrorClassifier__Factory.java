/*
 * Builds an AppErrorClassifier for Toothpick from three ErrorClassifierApi bindings in the
 * requesting scope. Each binding is looked up under its own name, and the three are passed
 * positionally to the constructor. Each createInstance call constructs a new classifier.
 */
package com.torrodex.coach.presentation.common.base;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AppErrorClassifier__Factory implements Factory<AppErrorClassifier> {
  @Override
  public AppErrorClassifier createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The same interface is bound more than once, so the name string alone decides which
    // implementation each variable receives.
    ErrorClassifierApi errorClassifierApi =
            targetScope.getInstance(ErrorClassifierApi.class, "com.torrodex.coach.data.error.DataClassifier");
    ErrorClassifierApi errorClassifierApi1 =
            targetScope.getInstance(ErrorClassifierApi.class, "com.torrodex.coach.device.error.DeviceClassifier");
    ErrorClassifierApi errorClassifierApi2 =
            targetScope.getInstance(ErrorClassifierApi.class, "com.torrodex.coach.domain.error.classifier.BasicClassifier");
    // All three arguments share one type, so swapping their order would still compile but would
    // hand the constructor the wrong implementations.
    return
        new AppErrorClassifier(
            errorClassifierApi,
            errorClassifierApi1,
            errorClassifierApi2
        );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups run in the caller's own scope, not in a parent or child scope.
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
