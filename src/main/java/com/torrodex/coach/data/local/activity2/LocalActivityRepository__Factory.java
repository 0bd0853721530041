/*
 * Toothpick factory that builds a LocalActivityRepository from four dependencies taken from the
 * given scope: the app database, the activity measures filter, the sport gateway API and the
 * schedulers wrapper. getTargetScope returns the scope it is given, so every lookup uses the
 * caller's scope. Every has*Annotation method returns false, so the factory declares no scope,
 * singleton or releasable behaviour.
 */
package com.torrodex.coach.data.local.activity2;

import com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter;
import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LocalActivityRepository__Factory implements Factory<LocalActivityRepository> {
  @Override
  public LocalActivityRepository createInstance(Scope scope) {
      scope = getTargetScope(scope);
     // Each lookup is cast to its declared type and passed to the constructor in the same order it
     // is fetched here, so the order of the four parameters must match the constructor.
     AppDatabase param0 = (com.torrodex.coach.data.local.AppDatabase) scope.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
     ActivityMeasuresFilter param1 = (com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter) scope.getInstance(com.torrodex.coach.data.converter.activity.ActivityMeasuresFilter.class);
     DCSportGatewayApi param2 = (com.torrodex.coach.domain.gateways.DCSportGatewayApi) scope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class);
     SchedulersWrapper param3 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // A new repository is constructed on each call to createInstance.
    return new LocalActivityRepository(param0,param1,param2,param3);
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
