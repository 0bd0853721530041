/*
 * Builds a PersonalizedSessionGatewayImplementation for Toothpick by taking an AppDatabase and a
 * SchedulersWrapper from the given scope and passing them to the constructor. Every annotation
 * check returns false, so the injector sees no scope, singleton or releasable annotation on the
 * class.
 */
package com.torrodex.coach.data.local.coaching.personalized;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedSessionGatewayImplementation__Factory implements Factory<PersonalizedSessionGatewayImplementation> {
  @Override
  public PersonalizedSessionGatewayImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppDatabase appDatabase = targetScope.getInstance(AppDatabase.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new PersonalizedSessionGatewayImplementation(appDatabase, schedulersWrapper);
  }
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Dependencies are resolved from the scope passed in, not from a parent scope or a named scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
