/*
 * Builds an ActivityKeeper for Toothpick by pulling an ActivityPublisher, a SchedulersWrapper and
 * an ActivityHistoryPublisher from the requesting scope and handing them to the constructor in
 * that order. Each createInstance call yields a new keeper, and every annotation query answers
 * false.
 */
package com.torrodex.coach.domain.activity;

import com.torrodex.coach.domain.activity.history.ActivityHistoryPublisher;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityKeeper__Factory implements Factory<ActivityKeeper> {

  @Override
  public ActivityKeeper createInstance(Scope scope) {
    scope = getTargetScope(scope);
    ActivityPublisher activityPublisher = (ActivityPublisher) scope.getInstance(ActivityPublisher.class);
    SchedulersWrapper schedulersWrapper = (SchedulersWrapper) scope.getInstance(SchedulersWrapper.class);
    ActivityHistoryPublisher activityHistoryPublisher = (ActivityHistoryPublisher) scope.getInstance(ActivityHistoryPublisher.class);
    // The three arguments are passed positionally, so their order must match the ActivityKeeper
    // constructor's parameter list.
    return new ActivityKeeper(
      activityPublisher
      ,schedulersWrapper
      ,activityHistoryPublisher
      );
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
