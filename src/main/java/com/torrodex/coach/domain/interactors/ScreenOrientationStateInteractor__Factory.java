/*
 * Creates ScreenOrientationStateInteractor for the Toothpick injector by resolving an
 * orientation-state saver and a sport gateway from the given scope and passing both to its
 * constructor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.DCSportGatewayApi;
import com.torrodex.coach.domain.gateways.ScreenOrientationStateSaver;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenOrientationStateInteractor__Factory implements Factory<ScreenOrientationStateInteractor> {

  @Override
  public ScreenOrientationStateInteractor createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups use the requesting scope.
    Scope targetScope = getTargetScope(scope);
    ScreenOrientationStateSaver screenOrientationStateSaver = targetScope.getInstance(ScreenOrientationStateSaver.class);
    DCSportGatewayApi sportGateway = targetScope.getInstance(DCSportGatewayApi.class);
    return new ScreenOrientationStateInteractor(screenOrientationStateSaver, sportGateway
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag method answers false, so no singleton, releasable or scope annotation is reported.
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
