/*
 * Supplies SettingsCoachingInteractor instances to Toothpick by fetching their single
 * ProgramGatewayApi dependency from the requesting scope.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ProgramGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsCoachingInteractor__Factory implements Factory<SettingsCoachingInteractor> {

  @Override
  public SettingsCoachingInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever the scope binds to ProgramGatewayApi becomes the interactor's program storage. The
    // lookup is repeated on every createInstance call.
    ProgramGatewayApi param1 = targetScope.getInstance(ProgramGatewayApi.class);
    return new SettingsCoachingInteractor(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False throughout, so no singleton, releasable or scope marking is declared for the
    // interactor.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
