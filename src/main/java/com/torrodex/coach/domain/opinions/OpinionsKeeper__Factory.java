/*
 * Builds an OpinionsKeeper for Toothpick from an OpinionsPublisher and a SchedulersWrapper
 * resolved in the caller's scope. getTargetScope returns that scope as is, and all five annotation
 * flags are false, so no scoping, singleton or release rule applies to the keeper.
 */
package com.torrodex.coach.domain.opinions;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for OpinionsKeeper: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class OpinionsKeeper__Factory implements Factory<com.torrodex.coach.domain.opinions.OpinionsKeeper> {
  @Override
  public com.torrodex.coach.domain.opinions.OpinionsKeeper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The keeper pushes each key's set into this publisher, so readers see updates only from a
    // publisher instance the scope shares with them.
    com.torrodex.coach.domain.opinions.OpinionsPublisher param1 = targetScope.getInstance(com.torrodex.coach.domain.opinions.OpinionsPublisher.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param2 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new com.torrodex.coach.domain.opinions.OpinionsKeeper(param1, param2);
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
