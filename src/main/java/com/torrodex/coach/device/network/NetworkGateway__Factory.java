/*
 * Builds a NetworkGateway for the Toothpick container. It pulls the three collaborators (an
 * Android Context, the DeviceLifecycle and the SchedulersWrapper) out of the requesting scope and
 * passes them to the constructor. Every annotation flag answers false, so this factory asks for no
 * scope, singleton or releasable handling.
 */
package com.torrodex.coach.device.network;

import android.content.Context;

import com.torrodex.coach.device.lifecycle.DeviceLifecycle;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class NetworkGateway__Factory implements Factory<NetworkGateway> {
  @Override
  public NetworkGateway createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so all three lookups resolve against whichever
    // scope asked for the gateway.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    DeviceLifecycle deviceLifecycle = targetScope.getInstance(DeviceLifecycle.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new NetworkGateway(context, deviceLifecycle, schedulersWrapper);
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
