/*
 * Builds CoachingActivityContentDbSaver instances for Toothpick. It pulls an AppDatabase and a
 * SchedulersWrapper from the scope it is given and passes them to the constructor in that order.
 */
package com.torrodex.coach.data.local.coaching.coachingActivity.content;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CoachingActivityContentDbSaver__Factory implements Factory<CoachingActivityContentDbSaver> {
  @Override
  public CoachingActivityContentDbSaver createInstance(Scope scope) {
    // getTargetScope returns the scope passed in, so both dependencies are resolved from that same
    // scope.
    Scope targetScope = getTargetScope(scope);
    AppDatabase param1 = targetScope.getInstance(AppDatabase.class);
    SchedulersWrapper param2 = targetScope.getInstance(SchedulersWrapper.class);
    CoachingActivityContentDbSaver coachingActivityContentDbSaver = new CoachingActivityContentDbSaver(param1, param2);
    return coachingActivityContentDbSaver;
  }
  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  
  /**
   * Every annotation flag reports false, so Toothpick sees no scope, singleton or releasable
   * annotation on this class.
   */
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
