/*
 * Toothpick factory for SportFieldsInteractor. createInstance pulls the sport gateway, field
 * provider and scheduler wrapper from the scope it is given, passes them to the constructor in
 * that order, and returns a new interactor on every call.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class SportFieldsInteractor__Factory implements Factory<SportFieldsInteractor> {
  @Override
  public SportFieldsInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument, so dependencies are resolved from exactly the scope the
    // caller passes in.
    Scope toothpick_injectables_targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.DCSportGatewayApi sportGateway = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.DCSportGatewayApi.class);
    com.torrodex.coach.domain.gateways.DCSportFieldProvider fieldProvider = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.gateways.DCSportFieldProvider.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulers = toothpick_injectables_targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.domain.interactors.SportFieldsInteractor sportFieldsInteractor = new com.torrodex.coach.domain.interactors.SportFieldsInteractor(sportGateway, fieldProvider, schedulers);
    return sportFieldsInteractor;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four after it all return false, so the factory declares no singleton, scope
   * or releasable annotation for the interactor.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
