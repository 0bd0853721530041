/*
 * Builds an ActivityLapsInteractor for Toothpick by pulling its three constructor arguments from
 * the scope passed to createInstance. The first is looked up by type together with a qualifier
 * name, so only a PrimitiveWrapper bound under that exact name satisfies it; the other two are
 * looked up by type alone and handed to the constructor in order.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ActivityLapsInteractor: its constructor's dependencies come from the caller's scope,
 * and each call builds a new instance (the module's binding decides what is shared).
 */
public final class ActivityLapsInteractor__Factory implements Factory<com.torrodex.coach.domain.interactors.ActivityLapsInteractor> {
  @Override
  public com.torrodex.coach.domain.interactors.ActivityLapsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The qualifier string must match the binding's name character for character; an unnamed
    // PrimitiveWrapper binding does not answer this lookup.
    com.torrodex.coach.domain.di.PrimitiveWrapper param1 = targetScope.getInstance(com.torrodex.coach.domain.di.PrimitiveWrapper.class, "com.torrodex.coach.domain.di.qualifier.LapsRange");
    com.torrodex.coach.domain.boundaries.SingleActivityProvider param2 = targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi param3 = targetScope.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    return new com.torrodex.coach.domain.interactors.ActivityLapsInteractor(param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged means every lookup above searches that scope first
    // and then its parents.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All five flags are false, so Toothpick neither ties the instance to a scope nor treats it as
    // releasable.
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
