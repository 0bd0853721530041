/*
 * Builds a SharePictureRetriever for Toothpick from three image gateways, for user, map and URL
 * images, resolved from the caller's own scope. No singleton, scope or releasable annotation is
 * reported, so the retriever is unscoped.
 */
package com.torrodex.coach.domain.realEntities.overlay;

import com.torrodex.coach.domain.gateways.SharePictureMapImageGatewayApi;
import com.torrodex.coach.domain.gateways.SharePictureUrlImageGatewayApi;
import com.torrodex.coach.domain.gateways.SharePictureUserImageGatewayApi;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SharePictureRetriever__Factory implements Factory<SharePictureRetriever> {

  /**
   * The gateways are resolved in the constructor's parameter order. A missing binding for any of
   * them stops creation before the retriever is constructed.
   */
  @Override public SharePictureRetriever createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);

    SharePictureUserImageGatewayApi sharePictureUserImageGatewayApi = targetScope.getInstance(SharePictureUserImageGatewayApi.class);

    SharePictureMapImageGatewayApi sharePictureMapImageGatewayApi = targetScope.getInstance(SharePictureMapImageGatewayApi.class);

    SharePictureUrlImageGatewayApi sharePictureUrlImageGatewayApi = targetScope.getInstance(SharePictureUrlImageGatewayApi.class);

    return new SharePictureRetriever(sharePictureUserImageGatewayApi, sharePictureMapImageGatewayApi, sharePictureUrlImageGatewayApi);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

}
