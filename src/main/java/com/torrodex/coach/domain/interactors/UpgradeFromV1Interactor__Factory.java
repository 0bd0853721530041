/*
 * Builds an UpgradeFromV1Interactor for Toothpick from two dependencies found in the requesting
 * scope, an AppUpgradeSaver and a SchedulersWrapper. getTargetScope hands back the same scope, and
 * all five annotation flags are false, so no scoping, singleton or release rule is applied to the
 * result.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for UpgradeFromV1Interactor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class UpgradeFromV1Interactor__Factory implements Factory<com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor> {
  @Override
  public com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The saver is looked up before the schedulers; a failing lookup ends the call before the
    // constructor runs.
    com.torrodex.coach.domain.gateways.AppUpgradeSaver param1 = targetScope.getInstance(com.torrodex.coach.domain.gateways.AppUpgradeSaver.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param2 = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    return new com.torrodex.coach.domain.interactors.UpgradeFromV1Interactor(param1, param2);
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
