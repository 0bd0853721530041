/*
 * Builds a CoachingHistoryGateway for Toothpick. It passes the AppDatabase and SchedulersWrapper
 * found in the requesting scope to the constructor, in that order. getTargetScope returns that
 * scope unchanged. Every annotation flag is false, which tells Toothpick the class has no scope,
 * singleton or releasable annotation.
 */
package com.torrodex.coach.data.local.coaching.history;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingHistoryGateway__Factory implements Factory<CoachingHistoryGateway> {
  @Override
  public CoachingHistoryGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CoachingHistoryGateway(targetScope.getInstance(AppDatabase.class), targetScope.getInstance(SchedulersWrapper.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
