/*
 * Builds a PathInteractor for Toothpick by fetching a SharePictureMapImageGatewayApi from the
 * requesting scope and handing it to the constructor. No scoping or singleton behavior is
 * declared.
 */
package com.torrodex.coach.domain;

import toothpick.Factory;
import toothpick.Scope;

public final class PathInteractor__Factory implements Factory<PathInteractor> {
  @Override
  public PathInteractor createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    // The gateway is requested by type with no name, so the scope's unnamed binding for that type
    // is what gets injected.
    com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi _decathlonCoachDomainGatewaysSharePictureMapImageGatewayApi = (com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi) scope1.getInstance(com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi.class);
    return new PathInteractor(_decathlonCoachDomainGatewaysSharePictureMapImageGatewayApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
