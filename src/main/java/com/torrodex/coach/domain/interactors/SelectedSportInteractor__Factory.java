/*
 * Creates SelectedSportInteractor for the Toothpick injector, resolving the selected-sport state
 * saver and the sport gateway from the given scope.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.SelectedSportStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectedSportInteractor__Factory implements Factory<SelectedSportInteractor> {

  @Override
  public SelectedSportInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SelectedSportStateSaver sportIdGateway = targetScope.getInstance(SelectedSportStateSaver.class);
    DCSportGatewayApi sportGateway = targetScope.getInstance(DCSportGatewayApi.class);
    // Arguments go to the constructor in saver-then-gateway order, matching its parameters.
    return new SelectedSportInteractor(sportIdGateway, sportGateway
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flag methods return false, so no singleton, releasable or scope annotation is reported for
   * the interactor.
   */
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

}
