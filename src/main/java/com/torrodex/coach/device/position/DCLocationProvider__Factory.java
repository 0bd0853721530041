/*
 * Constructs a DCLocationProvider from three values resolved in the requesting Toothpick scope:
 * the Android Context, the GpxLoggingGatewayApi binding and the SchedulersWrapper.
 */
package com.torrodex.coach.device.position;

import android.content.Context;

import com.torrodex.coach.domain.gateways.GpxLoggingGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DCLocationProvider__Factory implements Factory<DCLocationProvider> {
  /**
   * A new provider is created on each call. All annotation flags below report false, so no caching
   * or scope pinning is requested here.
   */
  @Override
  public DCLocationProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    GpxLoggingGatewayApi gpxLoggingGatewayApi = targetScope.getInstance(GpxLoggingGatewayApi.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new DCLocationProvider(context, gpxLoggingGatewayApi, schedulersWrapper);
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
