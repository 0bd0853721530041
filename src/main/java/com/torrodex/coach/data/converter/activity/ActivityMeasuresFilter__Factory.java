/*
 * Creates an ActivityMeasuresFilter for Toothpick with its no-argument constructor, requiring
 * nothing from the scope it is given.
 */
package com.torrodex.coach.data.converter.activity;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityMeasuresFilter__Factory implements Factory<com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter> {
  @SuppressWarnings("unchecked")
  @Override public com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter createInstance(
      Scope scope) {
    // Each call yields a new filter, because none of the scope, singleton or releasable flags
    // below is set and nothing is cached here.
    com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter injectClass0 = new com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter();
    return injectClass0;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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
}
