/*
 * Toothpick factory that builds a CurrentActivityFetcher from an AppDatabase and a
 * SchedulersWrapper taken from the given scope. getTargetScope returns the scope unchanged, so
 * both dependencies are resolved from the caller's scope, and every has*Annotation method returns
 * false, so no scope, singleton or releasable behaviour is declared.
 */
package com.torrodex.coach.data.local.activity2;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CurrentActivityFetcher__Factory implements Factory<CurrentActivityFetcher> {
  @Override
  public CurrentActivityFetcher createInstance(Scope scope) {
      scope = getTargetScope(scope);
     // The dependencies are fetched in constructor order, the database first and then the
     // schedulers.
     AppDatabase param0 = (com.torrodex.coach.data.local.AppDatabase) scope.getInstance(com.torrodex.coach.data.local.AppDatabase.class);
     SchedulersWrapper param1 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) scope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new CurrentActivityFetcher(param0,param1);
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
