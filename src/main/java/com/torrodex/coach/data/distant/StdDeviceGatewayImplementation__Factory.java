/*
 * Supplies StdDeviceGatewayImplementation to the Toothpick injector, wrapping a StdManager
 * resolved from the requesting scope.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.sportstrackingdata.StdManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StdDeviceGatewayImplementation__Factory implements Factory<StdDeviceGatewayImplementation> {
  @Override
  public StdDeviceGatewayImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call builds a new gateway, but the StdManager it receives is whatever the scope's
    // binding for that type yields.
    StdManager stdManager = targetScope.getInstance(StdManager.class);
    StdDeviceGatewayImplementation stdDeviceGatewayImplementation = new StdDeviceGatewayImplementation(stdManager);
    return stdDeviceGatewayImplementation;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means the injector keeps no single shared gateway for later requests.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
