/*
 * Toothpick factory that builds a DeviceIdRetriever. It resolves the device gateway, the
 * application device saver and the config gateway from the given scope and passes them to the
 * constructor in that order. All five annotation flags return false.
 */
package com.torrodex.coach.domain.realEntities;

import com.torrodex.coach.domain.gateways.StdApplicationDeviceSaver;
import com.torrodex.coach.domain.gateways.StdConfigGateway;
import com.torrodex.coach.domain.gateways.StdDeviceGateway;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceIdRetriever__Factory implements Factory<DeviceIdRetriever> {
  @Override
  public DeviceIdRetriever createInstance(Scope scope) {
    // getTargetScope returns the passed scope unchanged, so every lookup below uses the caller's
    // scope.
    Scope targetScope = getTargetScope(scope);
    StdDeviceGateway pDeviceGateway = targetScope.getInstance(StdDeviceGateway.class);
    // The saver instance becomes the second constructor argument, whatever its variable name
    // suggests.
    StdApplicationDeviceSaver pApplicationDeviceManager = targetScope.getInstance(StdApplicationDeviceSaver.class);
    StdConfigGateway pConfigGateway = targetScope.getInstance(StdConfigGateway.class);
    DeviceIdRetriever deviceIdRetriever = new DeviceIdRetriever(pDeviceGateway, pApplicationDeviceManager, pConfigGateway);
    return deviceIdRetriever;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
