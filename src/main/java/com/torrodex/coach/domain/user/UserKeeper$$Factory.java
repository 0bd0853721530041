/*
 * Toothpick factory for UserKeeper. It builds each instance by resolving a UserPublisher and a
 * PersonalizedCacheUpdater from the scope it is given, which is also the target scope. It reports
 * every annotation flag as false.
 */
package com.torrodex.coach.domain.user;

import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;

import toothpick.Factory;
import toothpick.Scope;

public final class UserKeeper$$Factory implements Factory<UserKeeper> {

  @Override
  public UserKeeper createInstance(Scope scope) {
    // Both dependencies come from this one scope, so a UserKeeper shares whatever UserPublisher
    // that scope provides.
    Scope targetScope = getTargetScope(scope);
    UserKeeper userKeeper =
        new UserKeeper(targetScope.getInstance(UserPublisher.class), targetScope.getInstance(PersonalizedCacheUpdater.class));
    return userKeeper;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
