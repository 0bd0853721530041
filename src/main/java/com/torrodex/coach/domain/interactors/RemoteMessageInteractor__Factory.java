/*
 * Creates RemoteMessageInteractor for the Toothpick injector by fetching its single remote-message
 * gateway from the given scope and passing it to the constructor.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteMessageInteractor__Factory implements Factory<RemoteMessageInteractor> {

  @Override
  public RemoteMessageInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RemoteMessageGatewayApi remoteMessageGateway = targetScope.getInstance(RemoteMessageGatewayApi.class);
    return new RemoteMessageInteractor(remoteMessageGateway
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag method here returns false, reporting no singleton, releasable or scope annotation
   * to the injector for this type.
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
