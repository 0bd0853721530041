/*
 * Builds a LandscapeStateProvider from two event delegates looked up in the given scope: the
 * orientation events delegate and the statistics state events delegate. Both are requested by
 * their nested Delegate types rather than the outer OrientationEvents or StatisticsStateEvents
 * types, so the bindings have to be made against those nested classes. The flag methods all return
 * false, and the target scope is the one passed in.
 */
package com.torrodex.coach.presentation.landscape;

import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents;
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class LandscapeStateProvider__Factory implements toothpick.Factory<com.torrodex.coach.presentation.landscape.LandscapeStateProvider> {

  @Override
  public com.torrodex.coach.presentation.landscape.LandscapeStateProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrientationEvents.Delegate orientationEvents = targetScope.getInstance(com.torrodex.coach.presentation.common.android.orientation.OrientationEvents.Delegate.class);
    StatisticsStateEvents.Delegate statisticsStateEvents = targetScope.getInstance(com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents.Delegate.class);
    // Orientation events come first and statistics events second, matching the constructor's
    // parameter order.
    LandscapeStateProvider landscapeStateProvider = new com.torrodex.coach.presentation.landscape.LandscapeStateProvider(
      orientationEvents, statisticsStateEvents
    );
    return landscapeStateProvider;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
