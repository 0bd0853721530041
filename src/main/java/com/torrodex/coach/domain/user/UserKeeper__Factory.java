package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for UserKeeper: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class UserKeeper__Factory implements Factory<com.torrodex.coach.domain.user.UserKeeper> {
  @Override
  public com.torrodex.coach.domain.user.UserKeeper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.user.UserPublisher param1 = targetScope.getInstance(com.torrodex.coach.domain.user.UserPublisher.class);
    com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater param2 = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater.class);
    return new com.torrodex.coach.domain.user.UserKeeper(param1, param2);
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
}
