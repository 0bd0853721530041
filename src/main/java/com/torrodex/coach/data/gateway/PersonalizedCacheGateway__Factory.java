/*
 * Creates PersonalizedCacheGateway objects for Toothpick: createInstance fetches an AppDatabase, a
 * PersonalizedPreferences and a SchedulersWrapper from the requesting scope and passes them, in
 * that order, to a new gateway. Every call builds a new object. The five annotation methods answer
 * false and getTargetScope returns the scope unchanged, so resolution stays in the caller's scope.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.local.AppDatabase;
import com.torrodex.coach.data.local.personalized.prefs.PersonalizedPreferences;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class PersonalizedCacheGateway__Factory implements Factory<PersonalizedCacheGateway> {
  @Override
  public PersonalizedCacheGateway createInstance(Scope scope) {
    // Any lookup that throws ends creation before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(AppDatabase.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(PersonalizedPreferences.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(SchedulersWrapper.class);
    return new PersonalizedCacheGateway((AppDatabase) parentImpl, (PersonalizedPreferences) parentImpl_, (SchedulersWrapper) parentImpl__);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
