/*
 * Builds a MeasureProvider for Toothpick from the tracker, sensor controller and transformer
 * holder looked up in the requesting scope. With every annotation flag false, nothing is cached,
 * and each request creates a new provider.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.activity.processing.events.TrackerSensorController;
import com.torrodex.coach.domain.dashboard.metrics.ValueTransformerHolder;
import com.torrodex.coach.domain.tracking.DCTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class MeasureProvider__Factory implements Factory<MeasureProvider> {
  @Override
  public MeasureProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so dependencies come from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    DCTracker param1 = targetScope.getInstance(DCTracker.class);
    TrackerSensorController param2 = targetScope.getInstance(TrackerSensorController.class);
    ValueTransformerHolder param3 = targetScope.getInstance(ValueTransformerHolder.class);
    // Argument order must match the constructor: tracker, sensor controller, transformer holder.
    return new MeasureProvider(param1, param2, param3);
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
