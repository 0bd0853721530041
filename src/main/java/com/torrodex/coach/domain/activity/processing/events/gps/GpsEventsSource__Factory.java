/*
 * Toothpick factory that builds a GpsEventsSource. It asks the scope for a DCTracker and a
 * SelectedSportProvider and passes them to the constructor.
 */
package com.torrodex.coach.domain.activity.processing.events.gps;

import com.torrodex.coach.domain.boundaries.SelectedSportProvider;
import com.torrodex.coach.domain.tracking.DCTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class GpsEventsSource__Factory implements Factory<GpsEventsSource> {
  @Override
  public GpsEventsSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DCTracker tracker = targetScope.getInstance(DCTracker.class);
    SelectedSportProvider sportProvider = targetScope.getInstance(SelectedSportProvider.class);
    return new GpsEventsSource(tracker, sportProvider);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolves dependencies from the scope it is given, with no redirection.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag is false, so no scoping or singleton handling applies and each call
    // creates a new instance.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
