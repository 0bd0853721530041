/*
 * Creates PermissionsInteractor for Toothpick, resolving the permissions gateway and the error
 * classifier from the scope it is given. Every annotation flag is false, so the binding is
 * unscoped and each lookup constructs a new interactor with its own error helper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.PermissionsGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class PermissionsInteractor__Factory implements Factory<PermissionsInteractor> {
  @Override
  public PermissionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PermissionsGatewayApi permissionsGatewayApi = (PermissionsGatewayApi) targetScope.getInstance(PermissionsGatewayApi.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    // The gateway is passed first and the classifier second, which is the constructor's parameter
    // order.
    return new PermissionsInteractor(permissionsGatewayApi, errorClassifierApi);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
