/*
 * Supplies AllowedMetricsProvider to the Toothpick injector by calling its no-argument
 * constructor, with no dependencies to resolve. The scope passed in is used unchanged as the
 * target scope, and every annotation query answers false.
 */
package com.torrodex.coach.data.converter.activity.metrics;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AllowedMetricsProvider__Factory implements Factory<AllowedMetricsProvider> {

  @Override
  public AllowedMetricsProvider createInstance(Scope scope) {
    return new AllowedMetricsProvider();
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
