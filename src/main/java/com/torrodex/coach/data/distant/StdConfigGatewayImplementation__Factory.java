/*
 * Supplies StdConfigGatewayImplementation to the Toothpick injector, giving it a
 * BuildConfiguration and a UserDevicesPreferenceController resolved from the requesting scope. The
 * flag methods return false, so the gateway is neither a singleton nor bound to a particular
 * scope.
 */
package com.torrodex.coach.data.distant;

import com.torrodex.coach.data.preferences.device.UserDevicesPreferenceController;
import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StdConfigGatewayImplementation__Factory implements Factory<StdConfigGatewayImplementation> {
  @Override
  public StdConfigGatewayImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // BuildConfiguration is fetched before the preference controller to match the constructor's
    // parameter order.
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    UserDevicesPreferenceController userDevicesPreferenceController = targetScope.getInstance(UserDevicesPreferenceController.class);
    StdConfigGatewayImplementation stdConfigGatewayImplementation = new StdConfigGatewayImplementation(buildConfiguration, userDevicesPreferenceController);
    return stdConfigGatewayImplementation;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * False lets the injector create the gateway in any scope rather than only in one named by
   * annotation.
   */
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
