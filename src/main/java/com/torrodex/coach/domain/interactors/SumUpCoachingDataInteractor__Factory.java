/*
 * Toothpick factory that builds a SumUpCoachingDataInteractor. createInstance resolves the gateway
 * from the scope it is given and passes it to the constructor, making a new interactor on each
 * call.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class SumUpCoachingDataInteractor__Factory
    implements
    Factory<com.torrodex.coach.domain.interactors.SumUpCoachingDataInteractor> {

  @Override public SumUpCoachingDataInteractor createInstance(Scope scope) {
    // The cast matches the requested class, so the scope must hold a binding for
    // SumUpCoachingDataGateway or lookup fails before construction.
    com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway
        sumUpCoachingDataGateway =
        (com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway)
            getTargetScope(scope).getInstance(com.torrodex.coach.domain.gateways.SumUpCoachingDataGateway.class);
    return new SumUpCoachingDataInteractor(sumUpCoachingDataGateway
    );
  }

  /**
   * Returns the given scope unchanged, so dependencies are looked up where injection was
   * requested.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, the interactor is not tied to a scope, not shared as a singleton and
   * not released with its scope.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
