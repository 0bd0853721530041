/*
 * Creates UserProfileEntry for the Toothpick injector by reading its three constructor arguments
 * from the given scope, and reports that no scope or singleton annotation applies.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.user.UserManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserProfileEntry__Factory implements Factory<UserProfileEntry> {
  @Override
  public UserProfileEntry createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor's order: user manager, schedulers, cache gateway.
    UserProfileEntry instance = new UserProfileEntry(
        targetScope.getInstance(UserManager.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(PersonalizedCacheGatewayApi.class)    );
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolves in the scope passed in.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With the flags below, this reports no releasable, scope or singleton annotation on the
    // class.
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
