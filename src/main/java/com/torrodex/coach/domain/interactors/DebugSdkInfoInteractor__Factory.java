/*
 * Builds a DebugSdkInfoInteractor for Toothpick. It resolves a BatchManagerApi, a
 * RemoteMessageGatewayApi and a ConsentInteractor from the scope passed in and hands them to the
 * constructor. The ConsentInteractor is itself obtained through the scope, so building this
 * interactor may first build that one. All annotation flags are false, so the factory asks for no
 * scoping, singleton caching or release.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.BatchManagerApi;
import com.torrodex.coach.domain.gateways.RemoteMessageGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

public final class DebugSdkInfoInteractor__Factory implements Factory<DebugSdkInfoInteractor> {
  @Override
  @SuppressWarnings("unchecked")
  public DebugSdkInfoInteractor createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    BatchManagerApi batchManagerApi = toothpick_scope.getInstance(BatchManagerApi.class);
    RemoteMessageGatewayApi remoteMessageGatewayApi = toothpick_scope.getInstance(RemoteMessageGatewayApi.class);
    ConsentInteractor consentInteractor = toothpick_scope.getInstance(ConsentInteractor.class);
    return new DebugSdkInfoInteractor(batchManagerApi, remoteMessageGatewayApi, consentInteractor);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
