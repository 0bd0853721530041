/*
 * Builds a MeasureBundleSelector for Toothpick from six dependencies looked up in the requesting
 * scope. All annotation flags are false, so no instance is cached by scope or as a singleton, and
 * each request runs createInstance again.
 */
package com.torrodex.coach.domain.activity.processing.measure;

import com.torrodex.coach.domain.activity.processing.ActivityProcessorStateKeeper;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;
import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingSessionEndSource;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class MeasureBundleSelector__Factory implements Factory<MeasureBundleSelector> {
  @Override
  public MeasureBundleSelector createInstance(Scope scope) {
    // getTargetScope returns the given scope, so every lookup below happens in the caller's own
    // scope.
    Scope targetScope = getTargetScope(scope);
    ActivityProcessorStateKeeper param1 = targetScope.getInstance(ActivityProcessorStateKeeper.class);
    DCSportGatewayApi param2 = targetScope.getInstance(DCSportGatewayApi.class);
    MeasureProvider param3 = targetScope.getInstance(MeasureProvider.class);
    CoachingMilestoneSource param4 = targetScope.getInstance(CoachingMilestoneSource.class);
    CoachingSessionEndSource param5 = targetScope.getInstance(CoachingSessionEndSource.class);
    SchedulersWrapper param6 = targetScope.getInstance(SchedulersWrapper.class);
    // Arguments follow the constructor order: state keeper, sport gateway, measure provider,
    // milestone source, session-end source, schedulers.
    return new MeasureBundleSelector(param1, param2, param3, param4, param5, param6);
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
