/*
 * Hands Toothpick a new GpxWriter on each call, created with its no-argument constructor.
 */
package com.torrodex.coach.device.gpx;

import toothpick.Factory;
import toothpick.Scope;

public final class GpxWriter__Factory implements Factory<GpxWriter> {
  @Override
  public GpxWriter createInstance(Scope scope) {

    // GpxWriter needs nothing from the scope, so the scope argument is ignored here;
    // GpxLoggingGateway__Factory is the consumer in this package that requests this type.
    GpxWriter gpxWriter = new GpxWriter();
    return gpxWriter;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
