/*
 * Builds a DeviceErrorClassifier for Toothpick by fetching its one dependency, a
 * DCErrorDescriptorFactoryApi, from the scope it is asked through and passing it to the
 * constructor.
 */
package com.torrodex.coach.device.error;

import com.torrodex.coach.domain.error.strategy.DCErrorDescriptorFactoryApi;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceErrorClassifier__Factory implements Factory<DeviceErrorClassifier> {
  @Override
  public DeviceErrorClassifier createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so the descriptor factory is looked up
    // wherever the classifier was requested; if that lookup throws, no classifier is made.
    Scope parentScope = getTargetScope(scope);
    DCErrorDescriptorFactoryApi dCErrorDescriptorFactoryApi = parentScope.getInstance(DCErrorDescriptorFactoryApi.class);
    return new DeviceErrorClassifier(dCErrorDescriptorFactoryApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
