/*
 * Creates ShareInteractor for Toothpick. It resolves the share gateway and the error classifier
 * from the requesting scope and passes them to the constructor in that order.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ShareGateway;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareInteractor__Factory implements Factory<ShareInteractor> {

  @Override
  public ShareInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ShareGateway param1 = targetScope.getInstance(ShareGateway.class);
    ErrorClassifierApi param2 = targetScope.getInstance(ErrorClassifierApi.class);
    // The classifier is not stored by the interactor as is; it is handed to the
    // ErrorHandlingHelper that the constructor builds.
    return new ShareInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All flags are false, so the interactor is not marked singleton, releasable or scoped.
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
