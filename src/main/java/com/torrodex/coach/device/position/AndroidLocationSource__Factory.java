/*
 * Provides an AndroidLocationSource by resolving its single dependency, the LocationProviderApi
 * binding, from the requesting scope and wrapping it in a new instance.
 */
package com.torrodex.coach.device.position;

import com.torrodex.coach.domain.gateways.LocationProviderApi;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidLocationSource__Factory implements Factory<AndroidLocationSource> {
  @Override
  public AndroidLocationSource createInstance(Scope scope) {
    // Only one lookup is needed, so getTargetScope is chained inline. The result is whatever
    // implementation the scope binds to LocationProviderApi.
    LocationProviderApi locationProviderApi = getTargetScope(scope).getInstance(LocationProviderApi.class);
    return new AndroidLocationSource(locationProviderApi);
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
